/*
 * Holds a row and column index pair that Tablero and JugadorComputadora pass between them; with no
 * setters, a cell never changes after it is built.
 */
package reversi;

/**
 * A cell as Tablero indexes it: fila is the row (letter 'A' + fila) and columna the column
 * (number columna + 1). (-1, -1) is the pass cell.
 */
public class Celda {
    private int fila;
    private int columna;

    public Celda(int fila, int columna) {
        this.fila = fila;
        this.columna = columna;
    }

    public int getFila() {
        return fila;
    }

    public int getColumna() {
        return columna;
    }
}
