package qrcode;

/**
 * Attached to a QR decoding result (DecoderResult.getOther) when the code could only be read
 * after mirroring its matrix, so the reader knows the result points are mirrored too.
 */
public final class MirroredMetadata {

    public boolean isMirrored() {
        return true;
    }
}
