/*
 * Picks O's reply by brute force: every empty cell that Tablero accepts as a move is played on a
 * fresh copy of the board, and the resulting count of 1 pieces is compared with the best so far.
 */
package reversi;

import java.util.Arrays;

/**
 * The computer side O (piece 1). Each legal move is tried on a copy of the board, through Tablero
 * itself, and the one that leaves the most O pieces wins; a tie goes to the first in row order.
 */
public class JugadorComputadora implements JugadorReversi {

    /**
     * The array received is the live board: it is only read, never changed. With no legal move the
     * answer is the pass cell (-1, -1).
     */
    public Celda devolverJugadaOptima(int[][] tablero) {
        Celda jugadaOptima = new Celda(-1, -1);
        long maximoPiezas = 0;
        Tablero actual = new Tablero();
        actual.setTablero(tablero);
        // One Tablero serves every trial; only the array it holds is swapped before each move.
        Tablero prueba = new Tablero();
        for (int i = 0; i < tablero.length; i++) {
            for (int j = 0; j < tablero[i].length; j++) {
                if (tablero[i][j] == 0 && actual.hayMovimientosPosibles(i, j, 1, -1)) {
                    // Each trial needs its own deep copy, because jugar changes the array it
                    // holds; reusing one copy would carry earlier trials into later ones.
                    prueba.setTablero(Arrays.stream(tablero).map(int[]::clone).toArray(int[][]::new));
                    prueba.jugar(i, j);
                    long piezas = Arrays.stream(prueba.getTablero()).flatMapToInt(Arrays::stream)
                            .filter(pieza -> pieza == 1).count();
                    if (piezas > maximoPiezas) {
                        maximoPiezas = piezas;
                        jugadaOptima = new Celda(i, j);
                    }
                }
            }
        }
        return jugadaOptima;
    }
}
