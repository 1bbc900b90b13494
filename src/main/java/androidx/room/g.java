package androidx.room;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Version;

import qrcode.DataMask;
import qrcode.FormatInformation;

/**
 * Reads a QR code's version and format information from its bit matrix (b): g reads the version
 * (kept in c), f the format information (kept in d), h undoes the data mask; a reads the matrix
 * mirrored. Also the markdown renderer's builder (context, plugins; j adds, b builds), and the
 * language identifier's task queue: d the thread running a task (an AtomicReference), k() hands
 * the next queued task to the executor.
 */
public class g {
    public Object b;
    public Version c;
    public Object d;
    public boolean a;

    public g(BitMatrix matrix) throws FormatException {
        int dimension = matrix.getHeight();
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw FormatException.getFormatInstance();
        }
        this.b = matrix;
    }

    public Version g() throws FormatException {
        if (c == null) {
            c = Version.getProvisionalVersionForDimension(((BitMatrix) b).getHeight());
        }
        return c;
    }

    public FormatInformation f() throws FormatException {
        if (d != null) {
            return (FormatInformation) d;
        }
        int bits1 = 0;
        for (int i = 0; i < 6; i++) {
            bits1 = copyBit(i, 8, bits1);
        }
        bits1 = copyBit(7, 8, bits1);
        bits1 = copyBit(8, 8, bits1);
        bits1 = copyBit(8, 7, bits1);
        for (int j = 5; j >= 0; j--) {
            bits1 = copyBit(8, j, bits1);
        }
        int dimension = ((BitMatrix) b).getHeight();
        int bits2 = 0;
        for (int j = dimension - 1; j >= dimension - 7; j--) {
            bits2 = copyBit(8, j, bits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            bits2 = copyBit(i, 8, bits2);
        }
        int data = decodeFormatBits(bits1, bits2);
        if (data < 0) {
            throw FormatException.getFormatInstance();
        }
        d = new FormatInformation(data);
        return (FormatInformation) d;
    }

    /** Puts the data mask back on, so that the matrix is as it was read. */
    public void h() {
        if (d == null) {
            return;
        }
        BitMatrix matrix = (BitMatrix) b;
        int dimension = matrix.getHeight();
        for (int row = 0; row < dimension; row++) {
            for (int col = 0; col < dimension; col++) {
                if (DataMask.isMasked(((FormatInformation) d).dataMask, row, col)) {
                    matrix.flip(col, row);
                }
            }
        }
    }

    /** The task queue's waiting tasks and the executor that runs them one at a time. */
    public final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
    public java.util.concurrent.Executor executor;

    public g(java.util.concurrent.Executor executor) {
        this.executor = executor;
        this.d = new java.util.concurrent.atomic.AtomicReference<Thread>();
    }

    /** Runs the next waiting task, if any, on the executor, recording its thread in d. */
    public void k() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
        }
        if (next != null) {
            executor.execute(new app.task2.TaskRunnable2(10, next, this, false));
        }
    }

    private int copyBit(int i, int j, int bits) {
        boolean bit = a ? ((BitMatrix) b).get(j, i) : ((BitMatrix) b).get(i, j);
        return bit ? (bits << 1) | 0x1 : bits << 1;
    }

    /**
     * The five data bits of the closest valid format code (BCH(15,5), masked with 0x5412) to
     * either copy read, or -1 when both differ from every code in more than 3 bits.
     */
    static int decodeFormatBits(int bits1, int bits2) {
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int data = 0; data < 32; data++) {
            int code = bchCode(data) ^ 0x5412;
            for (int read : new int[]{bits1, bits2}) {
                int distance = Integer.bitCount(read ^ code);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = data;
                }
            }
        }
        return bestDistance <= 3 ? best : -1;
    }

    private static int bchCode(int data) {
        int value = data << 10;
        for (int bit = 14; bit >= 10; bit--) {
            if ((value & (1 << bit)) != 0) {
                value ^= 0x537 << (bit - 10);
            }
        }
        return (data << 10) | value;
    }

    /** The markdown renderer being built (the builder role): its context and plugins in order. */
    public android.content.Context context;
    public java.util.List<render.RenderPlugin> plugins;

    public g(android.content.Context context) {
        this.context = context;
        this.plugins = new java.util.ArrayList<>();
        this.plugins.add(new plugin.DatabaseMigrationCallback());
    }

    /** Adds a plugin; one of a class already added replaces it. */
    public g j(render.RenderPlugin plugin) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i).getClass() == plugin.getClass()) {
                plugins.set(i, plugin);
                return this;
            }
        }
        plugins.add(plugin);
        return this;
    }

    /**
     * Builds the renderer: each plugin may ask for others, register node handlers and set options;
     * a handler for soft line breaks makes them new lines.
     */
    public provider.DatabaseProvider b() {
        java.util.List<render.RenderPlugin> added = new java.util.ArrayList<>(plugins);
        render.ViewModelFactory pluginRegistry = new render.ViewModelFactory(plugins, added);
        for (render.RenderPlugin plugin : new java.util.ArrayList<>(added)) {
            plugin.enableLinkifyPlugin(pluginRegistry);
        }
        registry.CollectionWrapper handlers = new registry.CollectionWrapper();
        setup.DeviceViews options = new setup.DeviceViews();
        for (render.RenderPlugin plugin : added) {
            plugin.registerHandlers(handlers);
            plugin.configure(options);
        }
        io.noties.markwon.Markwon.Builder markwon = io.noties.markwon.Markwon.builder(context);
        if (handlers.handlers.containsKey(node.ElementNode.class)) {
            markwon.usePlugin(io.noties.markwon.SoftBreakAddsNewLinePlugin.create());
        }
        provider.DatabaseProvider renderer = new provider.DatabaseProvider();
        renderer.context = context;
        renderer.plugins = added;
        renderer.markwon = markwon.build();
        return renderer;
    }
}
