/*
 * Runs a console game in which the human plays X by typing moves read from the Scanner and a
 * JugadorReversi supplies O's moves, both acting on one Tablero. Each round reads X's move until
 * Tablero accepts it, then applies the player's chosen cell as O. The round repeats while either
 * side can still move, and the winner is printed at the end.
 */
package reversi;

import java.util.Scanner;

public class Reversi {
    private Tablero tablero;
    private JugadorReversi jugadorReversi;
    private Scanner in;

    public Reversi(JugadorReversi jugadorReversi, Scanner in) {
        this.jugadorReversi = jugadorReversi;
        this.tablero = new Tablero();
        this.in = in;
    }

    public static void main(String[] args) throws Exception {
        new Reversi(new JugadorComputadora(), new Scanner(System.in)).jugar();
    }

    public void jugar() throws Exception {
        System.out.println("*** REVERSI ***");
        System.out.println("Tablero inicial :");
        tablero.imprimir();

        while (tablero.hayMovimientosPosibles()) {
            System.out.print("Próxima jugada de X (enter para pasar el turno si no hay más movimientos posibles): ");
            String jugada = in.nextLine();
            // Tablero prints its own error text and returns false for a rejected line, so this
            // loop just reads again. An empty line is a pass and is accepted only when X has no
            // legal move.
            while (!tablero.jugar(jugada, false)) {
                jugada = in.nextLine();
            }

            System.out.println("Tablero después de jugar X:");
            tablero.imprimir();

            // The player receives the live board array, not a copy. A returned cell of (-1,-1) is
            // applied as a pass.
            Celda celda = jugadorReversi.devolverJugadaOptima(tablero.getTablero());
            if (!tablero.jugar(celda.getFila(), celda.getColumna(), true)) {
                throw new Exception("El movimiento elegido por la computadora no es válido");
            }
            System.out.print("Jugada de O: " + tablero.traducirJugada(celda) + "\n");
            System.out.println("Tablero después de jugar O:");
            tablero.imprimir();
        }
        tablero.imprimirGanador();
    }

}
