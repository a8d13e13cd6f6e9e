/*
 * Keeps an 8x8 int matrix where 0 is empty, 1 is O (the computer) and -1 is X (the human), prints
 * it with lettered rows and numbered columns, and applies moves. Every legality test and capture
 * goes through the eight direction scanners. Each scanner walks from a cell across a run of
 * opponent pieces and succeeds only if that run is non-empty and ends on the mover's own piece
 * inside the board. With execution on, it also overwrites the run and the starting cell. With
 * execution off, the same scanners back hayMovimientosPosibles, which decides whether play
 * continues and whether a pass is allowed. Text moves such as "C4" become row and column indices,
 * and (-1,-1) stands for a pass.
 */
package reversi;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Tablero {
    /**
     * Board side length, which also fixes the row letters A to H and the printed columns 1 to 8.
     */
    private static final int tamanio = 8;
    private int[][] tablero;

    /**
     * Opening position: O on rows/columns (3,3) and (4,4), printed as D4 and E5, and X on (3,4)
     * and (4,3), printed as D5 and E4.
     */
    public Tablero() {
        this.tablero = new int[tamanio][tamanio];
        this.tablero[3][3] = 1;
        this.tablero[3][4] = -1;
        this.tablero[4][3] = -1;
        this.tablero[4][4] = 1;
    }

    /**
     * Returns the field itself, so any write by the caller changes this board.
     */
    public int[][] getTablero() {
        return tablero;
    }

    /**
     * Every scanner and loop indexes up to tamanio, so the array given here must be at least 8x8.
     */
    public void setTablero(int[][] tablero) {
        this.tablero = tablero;
    }

    public void imprimir() {
        System.out.print(this.obtenerEncabezado(tamanio));
        // Nine blocks of four dashes cover the row-label column plus the eight cells. The leading
        // newline also ends the header or cell line printed just before it.
        String separadorFilas = "\n" + IntStream.range(0, tamanio + 1)
                .mapToObj(i -> "----")
                .collect(Collectors.joining(""));
        System.out.println(separadorFilas);
        for (int i = 0; i < tamanio; i++) {
            System.out.print(this.obtenerPrimeraColumna(i));
            for (int j = 0; j < tamanio; j++) {
                System.out.print(obtenerCeldaImprimible(this.tablero[i][j]));
            }
            System.out.println(separadorFilas);
        }
    }

    private String obtenerCeldaImprimible(int celda) {
        // Any value other than 0 or 1 prints as X.
        String ficha = celda == 0 ? " " : celda == 1 ? "O" : "X";
        return " " + ficha + " |";
    }

    private String obtenerPrimeraColumna(int fila) {
        // Row 0 prints as 'A' and row 7 as 'H'.
        char letra = (char) ('A' + fila);
        return " " + letra + " |";
    }

    private String obtenerEncabezado(int columnas) {
        String encabezado = "   |";
        // Columns are shown one-based, so index 0 prints as 1.
        for (int i = 1; i <= columnas; i++) {
            encabezado = encabezado + " " + i + " |";
        }
        return encabezado;
    }

    /**
     * Text entry point. An empty string asks to pass, and the side is taken from esLaComputadora.
     */
    protected boolean jugar(String jugada, boolean esLaComputadora) {
        if (jugada.equals("")) {
            int pieza = (esLaComputadora ? 1 : -1);
            if (!hayMovimientosPosibles(pieza)) {
                // A pass with no legal move delegates to the (-1,-1) case, which returns true and
                // leaves the board untouched.
                return jugar(-1, -1, false);
            } else {
                System.out.print("Hay movimientos posibles, no se puede pasar el turno, ingrese otra jugada: ");
                return false;
            }
        }

        try {
            // The letter minus 'A' gives the row and the digit minus '1' gives the column, so "C4"
            // becomes row 2, column 3. Characters after the second are ignored.
            int fila = jugada.charAt(0) - 'A';
            int columna = jugada.charAt(1) - '1';
            return jugar(fila, columna, esLaComputadora);
        } catch (Exception e) {
            System.out.println("Error con la jugada " + jugada + "\n" + e.getMessage() + "\n\nSeleccione otra celda: ");
            return false;
        }
    }

    /**
     * Index entry point. (-1,-1) is a pass. Other out-of-range indices are not checked here and
     * make the array access throw.
     */
    protected boolean jugar(int i, int j, boolean esLaComputadora) {
        // The computer always plays 1 (O) and the human -1 (X).
        int piezaActual = (esLaComputadora ? 1 : -1);
        int piezaAdversario = piezaActual * -1;
        if (i == -1 && j == -1) {
            return true;
        } else if (this.tablero[i][j] == 0) {
            return this.hacerMovimientoSiEsPosible(i, j, piezaActual, piezaAdversario);
        } else {
            System.out.print("La celda seleccionada no está vacía, seleccione otra: ");
            return false;
        }
    }

    /**
     * The directions are combined with |= rather than ||, so every capturing direction runs and
     * flips its line instead of stopping at the first. When the result is false no direction wrote
     * anything, so the board is unchanged.
     */
    private boolean hacerMovimientoSiEsPosible(int i, int j, int piezaActual, int piezaAdversario) {
        boolean movimientoPosible = false;
        movimientoPosible |= this.chequearHaciaArriba(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaAbajo(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaLaIzq(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaLaDer(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaArribaIzq(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaArribaDer(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaAbajoIzq(i, j, piezaActual, piezaAdversario, true);
        movimientoPosible |= this.chequearHaciaAbajoDer(i, j, piezaActual, piezaAdversario, true);
        if (!movimientoPosible) {
            System.out.print("Ese movimiento no es posible, ingrese otro: ");
        }
        return movimientoPosible;
    }

    /**
     * Walks down-right over opponent pieces. Example: from (2,2) with X at (3,3) and (4,4) and O
     * at (5,5), the walk stops at (5,5). The test passes and the fill writes (4,4), (3,3) and
     * (2,2).
     */
    private boolean chequearHaciaAbajoDer(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Abajo a la derecha
        int filaAChequear = i + 1;
        int columnaAChequear = j + 1;
        while (filaAChequear < tamanio && columnaAChequear < tamanio
                && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            filaAChequear++;
            columnaAChequear++;
        }
        // The "> i + 1" and "> j + 1" checks require at least one opponent piece, so an own piece
        // sitting directly beside the start does not count.
        if (filaAChequear < tamanio && columnaAChequear < tamanio
                && filaAChequear > i + 1 && columnaAChequear > j + 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                // Steps back off the capping piece, then fills back to and including (i,j), which
                // places the new piece as well.
                filaAChequear--;
                columnaAChequear--;
                while (filaAChequear >= i && columnaAChequear >= j) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    filaAChequear--;
                    columnaAChequear--;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern as chequearHaciaAbajoDer, with rows increasing and columns decreasing.
     */
    private boolean chequearHaciaAbajoIzq(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Abajo a la izquierda
        int filaAChequear = i + 1;
        int columnaAChequear = j - 1;
        while (filaAChequear < tamanio && columnaAChequear >= 0
                && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            filaAChequear++;
            columnaAChequear--;
        }
        if (filaAChequear < tamanio && columnaAChequear >= 0
                && filaAChequear > i + 1 && columnaAChequear < j - 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                filaAChequear--;
                columnaAChequear++;
                // The fill stops once it passes (i,j), after writing the start cell.
                while (filaAChequear >= i && columnaAChequear <= j) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    filaAChequear--;
                    columnaAChequear++;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern with rows decreasing and columns increasing.
     */
    private boolean chequearHaciaArribaDer(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Arriba a la derecha
        int filaAChequear = i - 1;
        int columnaAChequear = j + 1;
        while (filaAChequear >= 0 && columnaAChequear < tamanio
                && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            filaAChequear--;
            columnaAChequear++;
        }
        if (filaAChequear >= 0 && columnaAChequear < tamanio
                && filaAChequear < i - 1 && columnaAChequear > j + 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                filaAChequear++;
                columnaAChequear--;
                while (filaAChequear <= i && columnaAChequear >= j) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    filaAChequear++;
                    columnaAChequear--;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern with rows and columns both decreasing.
     */
    private boolean chequearHaciaArribaIzq(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Arriba a la izquierda
        int filaAChequear = i - 1;
        int columnaAChequear = j - 1;
        while (filaAChequear >= 0 && columnaAChequear >= 0
                && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            filaAChequear--;
            columnaAChequear--;
        }
        if (filaAChequear >= 0 && columnaAChequear >= 0
                && filaAChequear < i - 1 && columnaAChequear < j - 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                filaAChequear++;
                columnaAChequear++;
                while (filaAChequear <= i && columnaAChequear <= j) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    filaAChequear++;
                    columnaAChequear++;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern along the row to the right. The row never changes, so only the column bound is
     * checked.
     */
    private boolean chequearHaciaLaDer(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Hacia la derecha
        int filaAChequear = i;
        int columnaAChequear = j + 1;
        while (columnaAChequear < tamanio && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            columnaAChequear++;
        }
        // "columnaAChequear > j + 1" rejects a line with no opponent piece between the start and
        // the capping piece.
        if (columnaAChequear < tamanio && columnaAChequear > j + 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                columnaAChequear--;
                while (columnaAChequear >= j) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    columnaAChequear--;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern along the row to the left.
     */
    private boolean chequearHaciaLaIzq(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Hacia la izquierda
        int filaAChequear = i;
        int columnaAChequear = j - 1;
        while (columnaAChequear >= 0 && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            columnaAChequear--;
        }
        if (columnaAChequear >= 0 && columnaAChequear < j - 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                columnaAChequear++;
                while (columnaAChequear <= j) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    columnaAChequear++;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern down the column. Example: from (1,4) with X at (2,4) and O at (3,4), O's fill
     * writes (2,4) and (1,4).
     */
    private boolean chequearHaciaAbajo(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Hacia abajo
        int filaAChequear = i + 1;
        int columnaAChequear = j;
        while (filaAChequear < tamanio && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            filaAChequear++;
        }
        if (filaAChequear < tamanio && filaAChequear > i + 1
                && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                filaAChequear--;
                while (filaAChequear >= i) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    filaAChequear--;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern up the column.
     */
    private boolean chequearHaciaArriba(int i, int j, int piezaActual, int piezaAdversario, boolean ejecutarMovimiento) {
        // Hacia arriba
        int filaAChequear = i - 1;
        int columnaAChequear = j;
        while (filaAChequear >= 0 && this.tablero[filaAChequear][columnaAChequear] == piezaAdversario) {
            filaAChequear--;
        }
        if (filaAChequear >= 0 && filaAChequear < i - 1 && this.tablero[filaAChequear][columnaAChequear] == piezaActual) {
            if (ejecutarMovimiento) {
                filaAChequear++;
                while (filaAChequear <= i) {
                    this.tablero[filaAChequear][columnaAChequear] = piezaActual;
                    filaAChequear++;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shortcut that always plays as the computer (O, value 1).
     */
    protected boolean jugar(int i, int j) {
        return this.jugar(i, j, true);
    }

    public boolean hayMovimientosPosibles() {
        // La partida sigue mientras alguno de los dos jugadores pueda mover
        if (this.hayMovimientosPosibles(1) || this.hayMovimientosPosibles(-1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans empty cells row by row and stops at the first legal one. Occupied cells are skipped
     * here because the scanners never check that the start cell is empty.
     */
    public boolean hayMovimientosPosibles(int piezaActual) {
        int piezaAdversario = piezaActual * -1;
        for (int i = 0; i < tamanio; i++) {
            for (int j = 0; j < tamanio; j++) {
                if (this.tablero[i][j] == 0 && this.hayMovimientosPosibles(i, j, piezaActual, piezaAdversario)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read-only check that stops at the first capturing direction, since only existence matters.
     * The caller must pass an empty cell and piezaAdversario equal to -piezaActual.
     */
    public boolean hayMovimientosPosibles(int i, int j, int piezaActual, int piezaAdversario) {
        if (this.chequearHaciaArriba(i, j, piezaActual, piezaAdversario, false)) return true;
        if (this.chequearHaciaAbajo(i, j, piezaActual, piezaAdversario, false)) return true;
        if (this.chequearHaciaLaIzq(i, j, piezaActual, piezaAdversario, false)) return true;
        if (this.chequearHaciaLaDer(i, j, piezaActual, piezaAdversario, false)) return true;
        if (this.chequearHaciaArribaIzq(i, j, piezaActual, piezaAdversario, false)) return true;
        if (this.chequearHaciaArribaDer(i, j, piezaActual, piezaAdversario, false)) return true;
        if (this.chequearHaciaAbajoIzq(i, j, piezaActual, piezaAdversario, false)) return true;
        return this.chequearHaciaAbajoDer(i, j, piezaActual, piezaAdversario, false);
    }

    /**
     * Counts 1 as O and -1 as X. Equal counts, including an empty-cell-heavy 10 to 10 finish,
     * print a tie.
     */
    public void imprimirGanador() {
        int contadorX = 0;
        int contadorO = 0;
        for (int i = 0; i < tamanio; i++) {
            for (int j = 0; j < tamanio; j++) {
                if (this.tablero[i][j] == 1) {
                    contadorO++;
                }
                if (this.tablero[i][j] == -1) {
                    contadorX++;
                }
            }
        }
        if (contadorO > contadorX) {
            System.out.println("*** GANÓ O ***");
        } else if (contadorX > contadorO) {
            System.out.println("*** GANÓ X ***");
        } else {
            System.out.println("*** EMPATE ***");
        }
    }

    /**
     * Inverse of the text parsing: row 2, column 3 becomes "C4". The pass marker (-1,-1) becomes a
     * message instead.
     */
    protected String traducirJugada(Celda celda) {
        if (celda.getFila() == -1 && celda.getColumna() == -1) {
            return "PASÓ EL TURNO AL ADVERSARIO";
        } else {
            String fila = String.valueOf((char) ('A' + celda.getFila()));
            return fila + (celda.getColumna() + 1);
        }
    }
}
