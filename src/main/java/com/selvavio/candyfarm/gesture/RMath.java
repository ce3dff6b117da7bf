/*
 * Static geometry helpers for gesture points: centroids, path length, mean radius and a main-axis
 * angle. Several overloads take a reference RPoint and use only the points whose row and col equal
 * its own, but they still divide by the full list size. computeAngle packs the matching points
 * into a flat x,y float array and centres it on a centroid. It then builds a 2x2 covariance, takes
 * the eigenvector of the larger eigenvalue and returns its atan2 angle; the private array helpers
 * change that array in place. In the averaging methods an empty input divides 0 by 0 and gives
 * NaN.
 */
package com.selvavio.candyfarm.gesture;

import com.selvavio.candyfarm.common.LogUtil;
import com.selvavio.candyfarm.object.RPoint;

import java.util.List;

public class RMath {
    /**
     * Mean of all x values and all y values; an empty list gives NaN for both.
     */
    public static float[] computeCentroid(List<RPoint> points) {
        float cx, cy;
        cx = cy = 0;
        int size = (int) points.size();
        for (int i = 0; i < size; i++) {
            RPoint temp = points.get(i);
            cx += temp.x;
            cy += temp.y;
        }
        float[] centroid = {cx / size, cy /size};
        return centroid;

    }

    public static float[] computeCentroid(RPoint[] points) {
        float cx, cy;
        cx = cy = 0;
        int size = (int) points.length;
        for (int i = 0; i < size; i++) {
            RPoint temp = points[i];
            cx += temp.x;
            cy += temp.y;
        }
        float[] centroid = {cx / size, cy /size};
        return centroid;

    }

    /**
     * Sums x and y of only the points matching point's row and col, then doubles the sums and
     * divides by the whole list size. It therefore equals the mean of the matching points only
     * when exactly half the list matches. Example: four points with matches at (1,1) and (3,3)
     * give cx 4, and 2*4/4 = 2.
     */
    public static float[] computeCentroid(List<RPoint> points, RPoint point) {
        float cx, cy;
        cx = cy = 0;
        int size = (int) points.size();
        for (int i = 0; i < size; i++) {

            RPoint temp = points.get(i);
            if (temp.row != point.row || temp.col != point.col) {
                continue;
            }
            cx += temp.x;
            cy += temp.y;
        }
        float[] centroid = {2 * cx / size, 2 * cy /size};
        return centroid;

    }

    /**
     * Length of the path through the points in list order. Points (0,0),(3,4) give 5.
     */
    public static float computeLength(List<RPoint> points) {
        float len = 0;
        int size = points.size();
        // With fewer than two points there is no segment, so the length is 0.
        if (size < 2) {
            return len;
        }
        for (int i = 0; i < size - 1; i++) {
            RPoint tempPoint = points.get(i);
            RPoint tempPoint2 = points.get(i + 1);
            float dx = tempPoint2.x - tempPoint.x;
            float dy = tempPoint2.y - tempPoint.y;
            len += Math.sqrt(dx * dx + dy * dy);
        }
        return len;
    }

    /**
     * Path length through only the matching points, in list order, skipping the others between
     * them. Example: a match at (0,0), then a non-matching point, then a match at (3,4) gives 5.
     */
    public static float computeLength(List<RPoint> points, RPoint point) {
        float len = 0;
        int size = points.size();
        if (size < 2) {
            return len;
        }
        int i = 0;
        RPoint tempPoint = null;
        // Finds the first matching index; if none matches, i ends at size, the second loop never
        // runs and the result is 0.
        for (i = 0; i < size; i  ++) {
            tempPoint = points.get(i);
            if (tempPoint.row != point.row || tempPoint.col != point.col) {
                continue;
            }
            break;
        }
        // Starts at the first match itself, so its first step adds a zero distance before
        // tempPoint moves on to each later match.
        for (; i < size; i++) {
            RPoint tempPoint2 = points.get(i);
            if (tempPoint2.row != point.row || tempPoint2.col != point.col) {
                continue;
            }
            float dx = tempPoint2.x - tempPoint.x;
            float dy = tempPoint2.y - tempPoint.y;
            len += Math.sqrt(dx * dx + dy * dy);
            tempPoint = tempPoint2;
        }
        return len;
    }

    /**
     * Sums the distance from each matching point to the given centroid, then divides by the full
     * list size rather than the match count; an empty list gives NaN.
     */
    public static float computeRadius(List<RPoint> points, RPoint point, float[] centroid) {
        int size = points.size();
        float radius = 0;
        for (int i = 0; i < size; i++) {
            RPoint temp = points.get(i);
            if (temp.row != point.row || temp.col != point.col) {
                continue;
            }
            float dx  = temp.x - centroid[0];
            float dy = temp.y - centroid[1];
            radius += Math.sqrt(dx * dx + dy * dy);
        }
        radius = radius / size;
        return radius;
    }

    /**
     * Sums the coordinates of the matching points and divides by the full list size, so
     * non-matching points pull the result toward zero.
     */
    public static float[] computeAverage(List<RPoint> points, RPoint point) {
        int size = points.size();
        float x = 0;
        float y = 0;
        for (int i = 0; i < size; i++) {
            RPoint temp = points.get(i);
            if (temp.row != point.row || temp.col != point.col) {
                continue;
            }
            x += temp.x;
            y += temp.y;
        }
        float[] average = {x / size, y / size};
        return average;
    }

    /**
     * Takes interleaved x,y pairs that are already centred and returns their 2x2 covariance
     * averaged over the pair count. An odd-length array reads past the end, and an empty one
     * divides 0 by 0.
     */
    private static float[][] computeCoVariance(float[] points) {
        float[][] coVariance = new float[2][2];
        coVariance[0][0] = 0;
        coVariance[0][1] = 0;
        coVariance[1][0] = 0;
        coVariance[1][1] = 0;
        int size = points.length;
        for (int i = 0; i< size; i = i + 2) {
            float dx = points[i];
            float dy = points[i + 1];
            coVariance[0][0] += dx * dx;
            coVariance[0][1] += dx * dy;
            // Keeps the matrix symmetric: the lower-left term is a copy of the upper-right sum,
            // not a separate sum.
            coVariance[1][0] = coVariance[0][1];
            coVariance[1][1] += dy * dy;
        }
        // size / 2 is integer division and gives the pair count; for example, 6 floats give 3
        // pairs.
        coVariance[0][0] /= (size / 2);
        coVariance[0][1] /= (size / 2);
        coVariance[1][0] /= (size / 2);
        coVariance[1][1] /= (size / 2);
        return coVariance;
    }

    /**
     * The first pass counts matches so the flat array can be sized exactly; the second fills it as
     * x0,y0,x1,y1.
     */
    public static float computeAngle(RPoint [] points, RPoint point) {
        int count = 0;
        int size = points.length;
        for (int i = 0; i < size; i++) {
            RPoint temp = points[i];
            if (temp.row != point.row || temp.col != point.col) {
                continue;
            }
            count++;
        }
        float pnts[] = new float[count * 2];
        int index = 0;
        for (int i = 0; i < size; i++) {
            RPoint temp = points[i];
            if (temp.row != point.row || temp.col != point.col) {
                continue;
            }
            pnts[index++] = temp.x;
            pnts[index++] = temp.y;
        }
        // The centre comes from every point in the array, while pnts holds only the matching ones.
        float[] centroid = computeCentroid(points);
        LogUtil.log("centroid");
        LogUtil.logP(centroid);
        return computeOrientedAngle(pnts, centroid);

    }

    /**
     * Centres the array in place, finds its main axis and returns that axis angle in radians from
     * atan2, between -π and π. Example: an axis vector of (1,1) gives π/4.
     */
    private static float computeOrientedAngle(float[] points, float[] centroid) {
        translate(points, -centroid[0], -centroid[1]);

        float[][] coVariance = computeCoVariance(points);
        float[] target = computeOrientation(coVariance);
        LogUtil.logP(target);
        float angle = 0;
        // A zero vector means no single main direction, as with equal spreads, so the angle falls
        // back to -π/2.
        if (target[0] == 0 && target[1] ==0) {
            angle = - (float) Math.PI / 2;
        } else {
            angle = (float) Math.atan2(target[1], target[0]);
            // Turns the points so the main axis lies along x; the bounding box below is taken in
            // that frame and is only logged.
            rotate(points, -angle);
            LogUtil.log(Math.atan2(target[1], target[0]));
            LogUtil.log(Math.atan2(target[0], target[1]));
        }

        float minx = Float.MAX_VALUE;
        float miny = Float.MAX_VALUE;
        float maxx = -Float.MAX_VALUE;
        float maxy = -Float.MAX_VALUE;
        int size = points.length;
        // Each pass reads one pair: i is bumped inside the body to reach y, and again by the loop
        // header.
        for (int i = 0; i< size; i++) {
            if (points[i] < minx) {
                minx = points[i];
            }
            if (points[i] > maxx) {
                maxx = points[i];
            }
            if (points[++i] < miny) {
                miny = points[i];
            }
            if (points[i] > maxy) {
                maxy = points[i];
            }
        }
        LogUtil.log("rect");
        LogUtil.logP(minx, miny);
        LogUtil.logP(maxx, maxy);
        return angle;
    }

    /**
     * Finds the eigenvector of the larger eigenvalue of a symmetric 2x2 matrix.
     */
    private static float[] computeOrientation(float[][] coVariance) {
        float[] evt = new float[2];
        // With no off-diagonal term the axis is the one with the larger spread, and equal spreads
        // give the zero vector, as equal eigenvalues do below.
        if (coVariance[0][1] == 0 || coVariance[1][0] == 0) {
            evt[0] = coVariance[0][0] > coVariance[1][1] ? 1 : 0;
            evt[1] = coVariance[0][0] < coVariance[1][1] ? 1 : 0;
            return evt;
        }
        // a is minus the trace and b is the determinant, so the eigenvalues solve λ² + aλ + b = 0
        // and equal -a/2 ± sqrt((a/2)² - b). Example: [[2,1],[1,2]] gives a = -4 and b = 3, a root
        // of 1, and eigenvalues 3 and 1.
        float a = -coVariance[0][0] - coVariance[1][1];
        float b = coVariance[0][0] * coVariance[1][1] - coVariance[0][1] * coVariance[1][0];

        float sqrt = (float) Math.sqrt(Math.pow(a / 2, 2) - b);
        float lambda1 =  -a / 2 + sqrt;
        float lambda2 = -a / 2  - sqrt;
        if (lambda1 == lambda2) {
            evt[0] = 0;
            evt[1] = 0;
            return evt;
        }
        float lambda = 0;
        // The square root is never negative, so lambda1 is the larger whenever both are numbers.
        if (lambda1 > lambda2) {
            lambda = lambda1;
        } else {
            lambda = lambda2;
        }

        // Fixes x at 1 and solves the first row, (c00 - λ)x + c01·y = 0, for y; the vector is not
        // normalised. The earlier example gives (1, (3-2)/1) = (1,1).
        evt[0] = 1;
        evt[1] = (lambda - coVariance[0][0])/coVariance[0][1];

        return evt;

    }

    /**
     * Adds the offset to every x,y pair in place and returns the same array.
     */
    private static float[] translate(float[] points, float dx, float dy) {
        int size = points.length;
        for(int i = 0; i < size; i = i + 2) {
            points[i] += dx;
            points[i + 1] += dy;
        }
        return points;
    }

    /**
     * Moves each RPoint object itself, so the caller's points change, and returns the same array.
     */
    public static RPoint[] translate(RPoint[] points, float dx, float dy) {
        int size = points.length;
        for(int i = 0; i < size; i ++) {
            RPoint temp = points[i];
            temp.x += dx;
            temp.y += dy;
        }
        return points;
    }
    /**
     * Rotates each pair counterclockwise by angle radians, in place. Example: (1,0) rotated by π/2
     * becomes (0,1).
     */
    private static float[] rotate(float[] points, float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        int size = points.length;
        for (int i = 0; i < size; i = i + 2) {
            float tempX = points[i];
            float tempY = points[i + 1];
            points[i] = tempX * cos - tempY * sin;
            points[i + 1] = tempX * sin + tempY * cos;
        }
        return points;
    }
}
