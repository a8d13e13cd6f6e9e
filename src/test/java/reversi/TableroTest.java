/*
 * Tests Tablero through its public methods and holds helpers the other test classes share: tablero
 * builds an int grid from strings, copia deep-copies one, and salidaDe captures what a Runnable
 * prints. Boards are loaded with setTablero and read back with getTablero. The imprimirGanador
 * test writes into the returned array and expects the count to change, so it relies on getTablero
 * exposing the live array.
 */
package reversi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class TableroTest {

    /** One string a row, 'O' for 1, 'X' for -1, anything else empty. */
    static int[][] tablero(String... filas) {
        // Row lengths follow the string lengths; nothing here checks for eight.
        return Arrays.stream(filas)
                .map(fila -> fila.chars().map(c -> c == 'O' ? 1 : c == 'X' ? -1 : 0).toArray())
                .toArray(int[][]::new);
    }

    static int[][] copia(int[][] tablero) {
        // Each row is cloned; cloning only the outer array would leave the rows shared.
        return Arrays.stream(tablero).map(int[]::clone).toArray(int[][]::new);
    }

    static String salidaDe(Runnable accion) {
        // System.out is restored in finally, so a failing action never leaves it redirected for
        // later tests.
        PrintStream anterior = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        // Autoflush, plus UTF-8 on both the writing and the reading side, keeps accented output
        // such as Ó intact.
        System.setOut(new PrintStream(salida, true, StandardCharsets.UTF_8));
        try {
            accion.run();
        } finally {
            System.setOut(anterior);
        }
        return salida.toString(StandardCharsets.UTF_8);
    }

    @Test
    void unaJugadaVolteaCadaLineaCapturadaEnLasOchoDireccionesYNadaMas() {
        Tablero tablero = new Tablero();
        // From D4, every direction runs over one to three O pieces and ends on an X, so all eight
        // lines flip; the O on H1 lies on none of them and must stay.
        tablero.setTablero(tablero(
                "X.....X.",
                ".X.X.O..",
                "..OOO...",
                ".XO.OOOX",
                "..OOO...",
                ".X.O.O..",
                "...X..X.",
                "O......."));
        assertTrue(tablero.jugar("D4", false));
        assertArrayEquals(tablero(
                "X.....X.",
                ".X.X.X..",
                "..XXX...",
                ".XXXXXXX",
                "..XXX...",
                ".X.X.X..",
                "...X..X.",
                "O......."), tablero.getTablero());
    }

    @Test
    void lasEntradasInvalidasSeRechazanSinCambiarElTablero() {
        Tablero tablero = new Tablero();
        // A1 has its own piece just below and a line of O running off the board to its right.
        tablero.setTablero(tablero(
                ".OOOOOOO",
                "X.......",
                "........",
                "...OX...",
                "...XO...",
                "........",
                "........",
                "........"));
        int[][] antes = copia(tablero.getTablero());
        // Every rejected entry is compared against the same snapshot, so a partial change made by
        // any one of them is caught.
        for (String jugada : new String[] {"D4", "A1", "A", "A9"}) {
            assertFalse(tablero.jugar(jugada, false), jugada);
            assertArrayEquals(antes, tablero.getTablero(), jugada);
        }
    }

    @Test
    void pasarSeAceptaSoloSinMovimientosPosibles() {
        Tablero tablero = new Tablero();
        // On the starting board X has moves, so a blank pass is refused.
        assertFalse(tablero.jugar("", false));

        // X can't move: its only piece lies beside O in the corner.
        tablero.setTablero(tablero(
                "OX......",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........"));
        int[][] antes = copia(tablero.getTablero());
        assertTrue(tablero.jugar("", false));
        assertArrayEquals(antes, tablero.getTablero());
    }

    @Test
    void laPartidaSigueMientrasAlgunLadoPuedaMover() {
        Tablero tablero = new Tablero();
        // The opening position gives both sides a move.
        assertTrue(tablero.hayMovimientosPosibles());
        // Only X can move (A3 captures A2).
        tablero.setTablero(tablero(
                "XO......",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........",
                "........"));
        assertTrue(tablero.hayMovimientosPosibles());
        // An empty board leaves no move for either side, which is the case that ends a game.
        tablero.setTablero(new int[8][8]);
        assertFalse(tablero.hayMovimientosPosibles());
    }

    @Test
    void imprimirGanadorCuentaLasPiezasDeCadaLado() {
        Tablero tablero = new Tablero();
        // A fresh board holds two pieces of each side, so it is a tie.
        assertEquals("*** EMPATE ***\n", salidaDe(tablero::imprimirGanador));
        tablero.getTablero()[0][0] = 1;
        // O now has three pieces against X's two.
        assertEquals("*** GANÓ O ***\n", salidaDe(tablero::imprimirGanador));
        tablero.getTablero()[0][0] = -1;
        tablero.getTablero()[0][1] = -1;
        // X now has four pieces against O's two.
        assertEquals("*** GANÓ X ***\n", salidaDe(tablero::imprimirGanador));
    }

    @Test
    void traducirJugadaDaLaCeldaOElPase() {
        Tablero tablero = new Tablero();
        // Row 2 prints as letter C and column 3 prints as number 4.
        assertEquals("C4", tablero.traducirJugada(new Celda(2, 3)));
        assertEquals("PASÓ EL TURNO AL ADVERSARIO", tablero.traducirJugada(new Celda(-1, -1)));
    }
}
