/*
 * Confirms candidate alignment-pattern centers in a BitMatrix. A caller passes three horizontal
 * run lengths that end at startX, and confirmCenter checks for a matching dark run with light runs
 * above and below it, in the column through the run's middle. Candidates persist in
 * possibleCenters across calls, so a center is returned only when a later sighting matches an
 * earlier one. crossCheckStateCount is scratch space that each call resets and reuses.
 */
package unnamed;

import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;

public final class AlignmentPatternFinder {
    public final BitMatrix bitMatrix;
    public final ArrayList possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] crossCheckStateCount;
    public final ResultPointCallback resultPointCallback;

    public AlignmentPatternFinder(BitMatrix image,
                           int startX,
                           int startY,
                           int width,
                           int height,
                           float moduleSize,
                           ResultPointCallback resultPointCallback) {
        bitMatrix = image;
        possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        crossCheckStateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }

    /**
     * Each run must differ from moduleSize by less than half a module. With moduleSize 4 the
     * margin is 2, so counts 3, 5 and 4 pass, but 6 fails because |4 - 6| is not below 2.
     */
    public final boolean isValidStateRatio(int[] stateCount) {
        float moduleSize = this.moduleSize;
        float padding = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= padding) {
                return false;
            }
        }
        return true;
    }

    public final Point3F confirmCenter(int startY, int startX, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // startX lies just past the third run, so stepping back over that run and half the middle
        // one gives the middle's center. Runs 4, 4, 4 ending at 20 give 20 - 4 - 2 = 14.
        float centerX = startX - stateCount[2] - (stateCount[1] / 2.0f);
        int centerXi = (int) centerX;
        // A vertical run longer than twice the horizontal middle run means this is not the
        // pattern, so every loop stops and rejects past this cap.
        int maxCount = stateCount[1] * 2;
        BitMatrix matrix = bitMatrix;
        int maxY = matrix.height;
        int[] crossCheckStateCount = this.crossCheckStateCount;
        crossCheckStateCount[0] = 0;
        crossCheckStateCount[1] = 0;
        crossCheckStateCount[2] = 0;

        // Vertical cross-check: count the dark center, then the light area above it
        int y = startY;
        while (y >= 0 && matrix.get(centerXi, y) && crossCheckStateCount[1] <= maxCount) {
            crossCheckStateCount[1]++;
            y--;
        }
        // Reaching the top edge while still on dark leaves no light run above, so the candidate is
        // dropped.
        if (y < 0 || crossCheckStateCount[1] > maxCount) {
            return null;
        }
        while (y >= 0 && !matrix.get(centerXi, y) && crossCheckStateCount[0] <= maxCount) {
            crossCheckStateCount[0]++;
            y--;
        }
        if (crossCheckStateCount[0] > maxCount) {
            return null;
        }

        // Then the dark center and the light area below it
        for(y = startY + 1;
        y < maxY;
        y++) {
            if (!matrix.get(centerXi, y)) {
                break;
            }

            if (crossCheckStateCount[1] > maxCount) {
                break;
            }
            crossCheckStateCount[1]++;
        }

        if (y == maxY || crossCheckStateCount[1] > maxCount) {
            return null;
        }
        while(y < maxY) {
            if (matrix.get(centerXi, y)) {
                break;
            }
            if (crossCheckStateCount[2] > maxCount) {
                break;
            }
            crossCheckStateCount[2]++;
            y++;
        }

        if (crossCheckStateCount[2] > maxCount) {
            return null;
        }
        int crossCheckStateCountTotal = crossCheckStateCount[0] + crossCheckStateCount[1] + crossCheckStateCount[2];
        // The vertical total must lie within 40% of the horizontal total. With a horizontal total
        // of 12, the difference must stay under 4.8, so totals 8 through 16 pass.
        if (Math.abs(crossCheckStateCountTotal - stateCountTotal) * 5 >= stateCountTotal * 2 ||
                !isValidStateRatio(crossCheckStateCount)) {
            return null;
        }
        // y stops on the first dark pixel below the lower light run, so the same back-stepping as
        // for centerX gives the vertical center.
        float centerY = y - crossCheckStateCount[2] - (crossCheckStateCount[1] / 2.0f);
        float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;

        // A center seen before at about the same place and size is confirmed and averaged
        ArrayList candidates = possibleCenters;
        for (Object crossCheck : candidates) {
            Point3F foundPoint = (Point3F) crossCheck;
            float size = foundPoint.z;
            float x = foundPoint.x;
            float j = foundPoint.y;
            // A match lies within one module of an earlier center on both axes and has a similar
            // module size. The average of the two sightings is returned, and the list is left
            // unchanged.
            if (Math.abs(centerY - j) <= estimatedModuleSize &&
                    Math.abs(centerX - x) <= estimatedModuleSize &&
                    (Math.abs(estimatedModuleSize - size) <= 1.0f || Math.abs(estimatedModuleSize - size) <= size)) {
               return new Point3F((x + centerX) / 2.0f, (j + centerY) / 2.0f, (foundPoint.z + estimatedModuleSize) / 2.0f);
            }
        }
        // A first sighting is stored and passed to the callback when one is set. It yields null,
        // so the caller keeps scanning.
        candidates.add(new Point3F(centerX, centerY, estimatedModuleSize));
        ResultPointCallback callback = resultPointCallback;
        if (callback != null) {
            callback.a();
        }
        return null;
    }
}
