/*
 * Holds the four corners of a region inside a matrix and derives integer min and max X and Y from
 * them. The constructor rejects corner sets that lack a top or a bottom. It then calls
 * adjustPoints, which fills a missing left or right side along the matrix edge before computing
 * the bounds.
 */
package unnamed;

public final class BoundingBox {
    public um matrix;
    public Point2 leftTop;
    public Point2 leftBottom;
    public Point2 rightTop;
    public Point2 rightBottom;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    public BoundingBox(um matrix, Point2 leftTop, Point2 leftBottom, Point2 rightTop,
            Point2 rightBottom) throws au2 {
        // At least one top and one bottom corner are required, and a present top corner on either
        // side needs its bottom corner.
        if ((leftTop == null && rightTop == null) || 
            (leftBottom == null && rightBottom == null) ||
            (leftTop != null && leftBottom == null) ||
            (rightTop != null && rightBottom == null)) {
            throw au2.getNotFoundInstance();
        }
        this.matrix = matrix;
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.adjustPoints();
    }

    public final void adjustPoints() {
        Point2 currentLeftTop = this.leftTop;
        Point2 currentRightTop = this.rightTop;
        if (currentLeftTop == null) {
            // A missing left side is placed at x 0, reusing the right side's y values.
            currentLeftTop = new Point2(0.0f, currentRightTop.y);
            this.leftTop = currentLeftTop;
            this.leftBottom = new Point2(0.0f, this.rightBottom.y);
        } else if (currentRightTop == null) {
            // A missing right side is placed at x matrix.c - 1, reusing the left side's y values.
            this.rightTop = new Point2(this.matrix.c - 1, currentLeftTop.y);
            this.rightBottom = new Point2(this.matrix.c - 1, this.leftBottom.y);
        }
        float minXFloat = Math.min(currentLeftTop.x, this.leftBottom.x);
        // The cast truncates toward zero, so a corner at x 3.7 gives minX 3.
        this.minX = (int) minXFloat;
        
        float maxXFloat = Math.max(this.rightTop.x, this.rightBottom.x);
        this.maxX = (int) maxXFloat;
        
        float minYFloat = Math.min(this.leftTop.y, this.rightTop.y);
        this.minY = (int) minYFloat;
        
        float maxYFloat = Math.max(this.leftBottom.y, this.rightBottom.y);
        this.maxY = (int) maxYFloat;
    }

    /**
     * Skips the corner checks and leaves every field null or zero.
     */
    public BoundingBox() {}
}
