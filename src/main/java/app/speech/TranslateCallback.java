package app.speech;

import app.speech2.ResultCallback4;

/** Takes a finished translation (TranslateData), as the translation models hand it back. */
public interface TranslateCallback extends ResultCallback4 {
}
