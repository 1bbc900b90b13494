/*
 * Reads a Data Matrix symbol's modules. The constructor checks the size, copies the data regions
 * without their alignment patterns into b, and makes c, an empty matrix of the same size. f wraps
 * a position onto b, marks it in c and returns its bit. g packs eight f reads into one codeword,
 * with the first module as the highest bit.
 */
package lg;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Version;

/**
 * Reads a Data Matrix symbol's modules: its version (d), the data region without alignment
 * patterns (b) and the modules already read (c); f reads one module, g the eight modules of a
 * standard codeword placed at (row, column).
 */
public class i_2 {
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Only even heights from 8 to 144 pass; a height of 9 or 146 throws FormatException before any
     * version lookup.
     */
    public i_2(BitMatrix bits) throws FormatException {
        int dimension = bits.getHeight();
        if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
            throw FormatException.getFormatInstance();
        }
        Version version = Version.getVersionForDimensions(bits.getHeight(), bits.getWidth());
        this.d = new pb.b_2(version);
        BitMatrix region = extractDataRegion(bits, version);
        this.b = region;
        this.c = new BitMatrix(region.getWidth(), region.getHeight());
    }

    private static BitMatrix extractDataRegion(BitMatrix bits, Version version) {
        int regionRows = version.getDataRegionSizeRows();
        int regionColumns = version.getDataRegionSizeColumns();
        int regionsPerColumn = version.getSymbolSizeRows() / regionRows;
        int regionsPerRow = version.getSymbolSizeColumns() / regionColumns;
        BitMatrix result = new BitMatrix(regionsPerRow * regionColumns, regionsPerColumn * regionRows);
        for (int regionRow = 0; regionRow < regionsPerColumn; regionRow++) {
            int rowOffset = regionRow * regionRows;
            for (int regionColumn = 0; regionColumn < regionsPerRow; regionColumn++) {
                int columnOffset = regionColumn * regionColumns;
                for (int i = 0; i < regionRows; i++) {
                    // Each region is framed by extra rows and columns, so reads skip one leading
                    // row and two rows between regions. With 14-row regions, region 1's first row
                    // is read from symbol row 1*16+1 = 17 and written to row 14.
                    int readRow = regionRow * (regionRows + 2) + 1 + i;
                    for (int j = 0; j < regionColumns; j++) {
                        int readColumn = regionColumn * (regionColumns + 2) + 1 + j;
                        if (bits.get(readColumn, readRow)) {
                            result.set(columnOffset + j, rowOffset + i);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Positions past the edges wrap around. With numRows 12, row -1 becomes 11 and the column
     * shifts by 4 - (16 & 7) = 4. The final row check follows the column fix, because that fix can
     * move the row again.
     */
    public boolean f(int row, int column, int numRows, int numColumns) {
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 0x07);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 0x07);
        }
        if (row >= numRows) {
            row -= numRows;
        }
        ((BitMatrix) c).set(column, row);
        return ((BitMatrix) b).get(column, row);
    }

    public int g(int row, int column, int numRows, int numColumns) {
        int value = 0;
        int[][] modules = {{row - 2, column - 2}, {row - 2, column - 1}, {row - 1, column - 2}, {row - 1, column - 1},
                {row - 1, column}, {row, column - 2}, {row, column - 1}, {row, column}};
        for (int[] module : modules) {
            value <<= 1;
            if (f(module[0], module[1], numRows, numColumns)) {
                value |= 1;
            }
        }
        return value;
    }
}
