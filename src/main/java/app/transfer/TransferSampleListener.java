package app.transfer;

import app.events.ChannelHandler;

/** Hears the network transfer samples and reports bandwidth through the handler. */
public final class TransferSampleListener {
    public final ChannelHandler handler;

    public TransferSampleListener(ChannelHandler handler) {
        this.handler = handler;
    }
}
