/*
 * Runs whole games through Reversi with scripted input and checks the printed text. jugarCon
 * captures System.out while Reversi reads from a Scanner over a fixed string. When the input runs
 * out, the game stops early, so each test checks only the output up to that point.
 * tableroDespuesDeX cuts out the board printed after X's move, so its assertions cannot match the
 * board printed after O's reply.
 */
package reversi;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.NoSuchElementException;
import java.util.Scanner;
import org.junit.jupiter.api.Test;

/** Each job through Reversi as main joins it: the real JugadorComputadora and typed lines. */
class ReversiTest {
    /**
     * A game stopped by running out of input ends right after this prompt.
     */
    private static final String PEDIDO_X =
            "Próxima jugada de X (enter para pasar el turno si no hay más movimientos posibles): ";

    /** Plays the typed lines; when they run out mid-game, Scanner throws and the output so far is kept. */
    private static String jugarCon(String entrada) {
        return TableroTest.salidaDe(() -> {
            try {
                new Reversi(new JugadorComputadora(), new Scanner(entrada)).jugar();
            } catch (NoSuchElementException e) {
                // No more typed lines.
            } catch (Exception e) {
                // Runnable.run cannot throw checked exceptions, so any other failure is wrapped so
                // that the test still fails.
                throw new AssertionError(e);
            }
        });
    }

    private static String tableroDespuesDeX(String salida) {
        // If either marker is missing, indexOf gives -1 and substring throws, which fails the
        // test.
        return salida.substring(salida.indexOf("Tablero después de jugar X:"), salida.indexOf("Jugada de O"));
    }

    @Test
    void alEmpezarImprimeElTituloYElTableroInicialYPideLaJugadaDeX() {
        // With empty input, the first read at X's prompt fails, so only the title, the first board
        // and the prompt get printed.
        String salida = jugarCon("");
        assertTrue(salida.startsWith("*** REVERSI ***\nTablero inicial :\n   | 1 | 2 | 3 | 4 | 5 | 6 | 7 | 8 |\n"));
        assertTrue(salida.contains(" D |   |   |   | O | X |   |   |   |\n"));
        assertTrue(salida.contains(" E |   |   |   | X | O |   |   |   |\n"));
        assertTrue(salida.endsWith(PEDIDO_X));
    }

    @Test
    void laJugadaDeXVolteaYSeImprime() {
        assertTrue(tableroDespuesDeX(jugarCon("D3\n")).contains(" D |   |   | X | X | X |   |   |   |\n"));
    }

    @Test
    void lasEntradasInvalidasSeRechazanYSePideOtra() {
        // D4 is taken, A1 is empty but captures nothing, and A and A9 are reported as errors; D3
        // is then played, which shows the loop kept asking.
        String salida = jugarCon("D4\nA1\nA\nA9\nD3\n");
        assertTrue(salida.contains("La celda seleccionada no está vacía, seleccione otra: "));
        assertTrue(salida.contains("Ese movimiento no es posible, ingrese otro: "));
        assertTrue(salida.contains("Error con la jugada A\n"));
        assertTrue(salida.contains("Error con la jugada A9\n"));
        assertTrue(tableroDespuesDeX(salida).contains(" D |   |   | X | X | X |"));
    }

    @Test
    void noSePuedePasarConMovimientosPosibles() {
        // The blank line tries to pass while X has moves; the refusal must be followed directly by
        // the board for D3.
        String salida = jugarCon("\nD3\n");
        assertTrue(salida.contains(PEDIDO_X + "Hay movimientos posibles, no se puede pasar el turno, ingrese otra jugada: "
                + "Tablero después de jugar X:"));
    }

    @Test
    void oRespondeConSuJugadaYElTablero() {
        // C3, C5 and E3 each leave three O pieces: the first in row order wins.
        String salida = jugarCon("D3\n");
        assertTrue(salida.contains("Jugada de O: C3\nTablero después de jugar O:\n"));
        assertTrue(salida.contains(" C |   |   | O |   |   |   |   |   |\n"));
    }

    @Test
    void unaPartidaCompletaTerminaConElGanador() {
        // After the fifth O move no X is left: neither side can move, and O wins.
        String salida = jugarCon("F5\nC4\nE6\nC5\nC6\n");
        assertTrue(salida.contains("Jugada de O: D7\n"));
        assertTrue(salida.endsWith("------------------------------------\n*** GANÓ O ***\n"));
    }
}
