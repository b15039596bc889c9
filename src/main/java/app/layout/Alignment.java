/*
 * Three horizontal alignment choices that the layout helpers switch on.
 */
package app.layout;

public enum Alignment {
    LEFT,
    RIGHT,
    CENTER
}
