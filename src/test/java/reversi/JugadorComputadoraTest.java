/*
 * Checks the computer's choice on hand-built boards: that it takes the move leaving the most O
 * pieces and leaves the caller's array untouched, and that it answers with the pass cell when O
 * has no move.
 */
package reversi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JugadorComputadoraTest {

    @Test
    void eligeLaJugadaQueDejaMasPiezasODejandoElTableroComoEstaba() {
        // A3 flips one X, H4 flips two.
        int[][] tablero = TableroTest.tablero(
                "OX......",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........",
                "OXX.....");
        // A deep copy is taken before the call, so the final assertion can show the live board was
        // only read.
        int[][] antes = TableroTest.copia(tablero);
        Celda celda = new JugadorComputadora().devolverJugadaOptima(tablero);
        // H4 is row 7, column 3: O starts with two pieces, A3 makes four and H4 makes five.
        assertEquals(7, celda.getFila());
        assertEquals(3, celda.getColumna());
        assertArrayEquals(antes, tablero);
    }

    @Test
    void pasaSinMovimientosPosibles() {
        // O's only piece lies beside X in the corner.
        int[][] tablero = TableroTest.tablero(
                "XO......",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........");
        Celda celda = new JugadorComputadora().devolverJugadaOptima(tablero);
        assertEquals(-1, celda.getFila());
        assertEquals(-1, celda.getColumna());
    }
}
