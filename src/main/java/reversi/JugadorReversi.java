/*
 * Declares the move-choosing contract: the board matrix goes in and the chosen Celda comes out.
 */
package reversi;

public interface JugadorReversi {
    public Celda devolverJugadaOptima(int[][] tablero);
}
