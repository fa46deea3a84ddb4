package com.valritor.sweets3;

/**
 * Base support for an 9-slice graphic.
 */
abstract class NinePatchBase extends Container2 {

    /**Set to true to keep the 9-patch rows the same scale 'lengthwise' as the reference size. */
    boolean keepAspect = false;
    /** Graphics for each patch. */
    Sprite[][] cells = new Sprite[0][];


    /**Dimensions of the full cell image, reference for scaling the 9-patch. */
    Vec2 referenceSize = null;
    /** The scale that applies to the nine-patch. */
    float scale = 0;

    /** The intended dimensions of each row. */
    int[] rowHeights = new int[3];
    /** The intended dimensions of each column. */
    int[] colWidths  = new int[3];
    /** Current dimensions of each column. */
    float[] scaledColWidths = new float[3];
    /** Current dimensions of each row. */
    float[] scaledRowHeights = new float[3];

    /**
     * Any resize lays the cells out again.
     */
    @Override
    public void setSize(float w, float h, boolean correctX, boolean correctY) {
        super.setSize(w, h, correctX, correctY);
        layoutCells();
    }

    /**
     * West/east margins become the left and right column widths, north/south the top and bottom
     * row heights.
     */
    public final NinePatchBase init(SpriteSheet image, int marginW, int marginE, int marginN, int marginS,  boolean allowStretch) {
        super.initNode();
        buildGrid(image, marginW, marginE, marginN, marginS, allowStretch);
        return this;
    }

    /**
     * Performs the layout of the cells.
     */
    public final void layoutCells() {
        //Cannot layout cells until the grid is built.
        if (Helpers.length(cells) == 0) return;
        //Perform initial scaling in both dimensions
        //, if available, according to defined scaling scheme.
        scale =
            keepAspect ?
                MathUtils.min(getWidth() / referenceSize.x,
                    getHeight() / referenceSize.y) :
                1.0f;
        //Fix vertically by constraining scaling
            //to align with vertical edges of cells.
        scale = MathUtils.min(scale, getHeight() / (rowHeights[0] + rowHeights[2]));
        // The corners must fit the node: 100 high with rows 30+30 caps scale at 100/60 ≈ 1.67.
        // Margins summing to zero divide to Infinity, which min ignores.
        scale = MathUtils.min(scale, getWidth() / (colWidths[0] + colWidths[2]));
        //Expected dimensions of the corner cells, as they are scaled uniformly.
        scaledColWidths[0] = colWidths[0] * scale;
        scaledColWidths[2] = colWidths[2] * scale;
        //Determine whether the middle cell should be widened or narrowed.
        scaledColWidths[1] = getWidth() - scaledColWidths[0] - scaledColWidths[2];
        scaledRowHeights[0] = rowHeights[0] * scale;
        scaledRowHeights[2] = rowHeights[2] * scale;
        // The middle row takes what is left: height 100 with 20+20 corners at scale 1 leaves 60.
        scaledRowHeights[1] = getHeight() - scaledRowHeights[0] - scaledRowHeights[2];

        //Layout the chosen scheme.
        float y = 0;
        // Positions accumulate from each cell's actual size after resize.
        for ( int i = 0; i <= 2; ++i) {
            float x = 0;
            Sprite cell = null;
            for ( int j = 0; j <= 2; ++j) {
                cell = cells[i][j];
                cell.resize(scaledColWidths[j],
                    scaledRowHeights[i], true, true);
                cell.setPosition(x, y);
                x += cell.getWidth();
            }
            // Each row advances by the height of its last cell.
            y += cell.getHeight();
        }
    }

    public final void buildGrid(
        SpriteSheet image,
        int x0,  int x1,
        int y0, int y1,
        boolean allowStretch
    ) {
        // allowStretch is stored as keepAspect as it stands.
        keepAspect = allowStretch;
        // This resize triggers layoutCells, which returns early because cells is still empty. The
        // real layout happens at the end, once the grid exists.
        resize(image.getWidth(), image.getHeight(), true, true);
        referenceSize = new Vec2().set(image.getWidth(), image.getHeight());

        colWidths[0] = x0;
        // The middle column is the image minus both margins: 100 wide with 20 and 30 leaves 50. It
        // goes negative if the margins exceed the image.
        colWidths[1] = image.getWidth() - x0 - x1;
        colWidths[2] = x1;

        rowHeights[0] = y0;
        rowHeights[1] = image.getHeight() - y0 - y1;
        rowHeights[2] = y1;

        cells = new Sprite[3][3];

        int y = 0;
        for (int i = 0; i <= 2; ++i) {
            int x = 0;
            for (int  j = 0; j <= 2; ++j) {
                cells[i][j] =
                    new Sprite().
                    initWithImage(image.subSheet(x, y, colWidths[j],
                    rowHeights[i], 1, SpriteSheet.filterMode));
                // A top-left anchor makes each position the cell's corner.
                cells[i][j].setAnchor(0, 0);
                addChild(cells[i][j]);
                x += colWidths[j];
            }
            y += rowHeights[i];
        }
        layoutCells();
    }
}
