package app.model;

/** Weights of the app's font family; the name picks the font file. */
public enum FontWeight {
    LIGHT, REGULAR, MEDIUM, BOLD
}
