package app.media;

/** An object that a Registrant registers. */
public interface Registrable {
}
