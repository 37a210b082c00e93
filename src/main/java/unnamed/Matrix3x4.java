/*
 * Holds a 3×4 affine transform as a 3×3 rotation block (mRC for row R, column C) plus a
 * translation column (translateX/Y/Z), and edits it in place. A new matrix starts as the identity.
 * translate adds to the translation column. The rotation methods premultiply the matrix by a plane
 * rotation, which mixes two whole rows, translation entries included. Because rotations turn the
 * translation column and translate does not, the order of calls changes the result. Many methods
 * are thin delegates or repeat another method's body, and the string methods print the three rows
 * one per line.
 */
package unnamed;

public class Matrix3x4 {
    /**
     * The fields are declared in mixed order; go by the names. toString prints m00, m01, m02 as
     * row 0, m10, m11, m12 as row 1 and m20, m21, m22 as row 2.
     */
    float m21;
    float m00;
    float m20;
    float m01;
    float m11;
    float m10;
    float m02;
    float m22;
    /**
     * translateX, translateY and translateZ form the fourth column: row 0 ends in translateX, row
     * 1 in translateY and row 2 in translateZ, so rotations that mix rows also mix these.
     */
    float translateY;
    float translateX;
    float m12;
    float translateZ;

    static {
        new Matrix3x4();
    }

    /**
     * Only the translation column changes, so the shift applies after the rotation the matrix
     * already holds. Example: translate(2,0,0) then rotateFrame(π/2) leaves the translation at
     * about (0,2,0), while the reverse order leaves (2,0,0). The byte argument is ignored.
     */
    public void translate(float dx, float dy, float dz, byte unused) {
        try {
            this.translateX += dx;
            this.translateY += dy;
            this.translateZ += dz;
        } catch (RuntimeException e) {
            // Any runtime exception is rethrown through ErrorWrapper.wrap, tagged with a label
            // string for this method.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.au(").append(')').toString());
        }
    }

    /**
     * Delegates to rotateOffset, so this turns rows 0 and 2, not rows 0 and 1.
     */
    public void rotateAroundZ(float angle) {
        this.rotateOffset(angle, -906889159);
    }

    @Override
    public String toString() {
        try {
            // Writes three newline-separated rows of four comma-separated values; the identity
            // prints 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0.
            return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(this.translateX).append("\n").append(this.m10).append(",").append(this.m11).append(",").append(this.m12).append(",").append(this.translateY).append("\n").append(this.m20).append(",").append(this.m21).append(",").append(this.m22).append(",").append(this.translateZ).toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.toString(").append(')').toString());
        }
    }

    static final int DEFAULT_KEY = 73;

    /**
     * Rotates in the plane of rows 0 and 1: row 0 becomes cos·row0 − sin·row1 and row 1 becomes
     * cos·row1 + sin·row0, across all four columns.
     */
    public static void rotateAroundX(Matrix3x4 matrix, float angle, int unused) {
        if (matrix == null) {
            matrix.rotateScratch(angle, unused);
        }
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // Row 0 is copied before it is overwritten because the row 1 updates need its old
            // values; without the copies, row 1 would be built from the already-rotated row 0.
            float tempM00 = matrix.m00;
            float tempM01 = matrix.m01;
            float tempM02 = matrix.m02;
            float tempTransX = matrix.translateX;
            // Example on the identity at π/2 (cos≈0, sin≈1): m00 = 0·1 − 0·1 = 0, m10 = 0·0 + 1·1
            // = 1, m01 = −1 and m11 ≈ 0, so row 0 becomes (0,−1,0) and row 1 becomes (1,0,0), up
            // to float rounding.
            matrix.m00 = cos * tempM00 - matrix.m10 * sin;
            matrix.m10 = cos * matrix.m10 + tempM00 * sin;
            matrix.m01 = tempM01 * cos - matrix.m11 * sin;
            matrix.m11 = cos * matrix.m11 + tempM01 * sin;
            matrix.m02 = cos * tempM02 - matrix.m12 * sin;
            matrix.m12 = cos * matrix.m12 + sin * tempM02;
            matrix.translateX = cos * tempTransX - sin * matrix.translateY;
            matrix.translateY = cos * matrix.translateY + sin * tempTransX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.av(").append(')').toString());
        }
    }

    /**
     * Rotates in the plane of rows 1 and 2: row 1 becomes cos·row1 − sin·row2 and row 2 becomes
     * sin·row1 + cos·row2. Row 1 is saved first because row 2 is computed from its old values.
     */
    public void rotateAroundY(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float tempM10 = this.m10;
        float tempM11 = this.m11;
        float tempM12 = this.m12;
        float tempTransY = this.translateY;
        this.m10 = tempM10 * cos - this.m20 * sin;
        this.m20 = sin * tempM10 + this.m20 * cos;
        this.m11 = tempM11 * cos - sin * this.m21;
        this.m21 = this.m21 * cos + sin * tempM11;
        this.m12 = tempM12 * cos - sin * this.m22;
        this.m22 = this.m22 * cos + tempM12 * sin;
        this.translateY = cos * tempTransY - sin * this.translateZ;
        this.translateZ = this.translateZ * cos + sin * tempTransY;
    }

    /**
     * Sets the identity: the chained assignment zeroes the nine off-diagonal and translation
     * fields, then the diagonal is set to 1.
     */
    void clearValues() {
        this.translateX = this.translateY = this.translateZ = this.m01 = this.m20 = this.m10 = this.m02 = this.m12 = this.m21 = 0.0F;
        this.m11 = this.m00 = this.m22 = 1.0F;
    }

    /**
     * Because the constructor calls setIdentity, toString on a fresh instance prints the three
     * unit rows.
     */
    public Matrix3x4() {
        this.setIdentity(1109888408);
    }

    /**
     * Applies the same row 1/row 2 rotation as rotateAroundY, wrapped for runtime exceptions; the
     * int is ignored.
     */
    public void rotateTwo(float angle, int unused) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float tempM10 = this.m10;
            float tempM11 = this.m11;
            float tempM12 = this.m12;
            float tempTransY = this.translateY;
            this.m10 = tempM10 * cos - this.m20 * sin;
            this.m20 = sin * tempM10 + this.m20 * cos;
            this.m11 = tempM11 * cos - sin * this.m21;
            this.m21 = this.m21 * cos + sin * tempM11;
            this.m12 = tempM12 * cos - sin * this.m22;
            this.m22 = this.m22 * cos + tempM12 * sin;
            this.translateY = cos * tempTransY - sin * this.translateZ;
            this.translateZ = this.translateZ * cos + sin * tempTransY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.ab(").append(')').toString());
        }
    }

    public static void rotateBy(Matrix3x4 matrix, float angle) {
        if (matrix == null) {
            matrix.rotateAroundZ(angle);
        } else {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float tempM10 = matrix.m10;
            float tempM11 = matrix.m11;
            float tempM12 = matrix.m12;
            float tempTransY = matrix.translateY;
            matrix.m10 = tempM10 * cos - matrix.m20 * sin;
            matrix.m20 = sin * tempM10 + matrix.m20 * cos;
            matrix.m11 = tempM11 * cos - sin * matrix.m21;
            matrix.m21 = matrix.m21 * cos + sin * tempM11;
            matrix.m12 = tempM12 * cos - sin * matrix.m22;
            matrix.m22 = matrix.m22 * cos + tempM12 * sin;
            matrix.translateY = cos * tempTransY - sin * matrix.translateZ;
            matrix.translateZ = matrix.translateZ * cos + sin * tempTransY;
        }
    }

    public String describe() {
        // Produces the same text as toString, without the exception wrapping.
        return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(this.translateX).append("\n").append(this.m10).append(",").append(this.m11).append(",").append(this.m12).append(",").append(this.translateY).append("\n").append(this.m20).append(",").append(this.m21).append(",").append(this.m22).append(",").append(this.translateZ).toString();
    }

    public static void translateBy(Matrix3x4 matrix, float x, float y, float z) {
        if (matrix == null) {
            matrix.rotateLocal(x);
        } else {
            matrix.translateX += x;
            matrix.translateY += y;
            matrix.translateZ += z;
        }
    }

    public void translateAll(float x, float y, float z) {
        this.translate(x, y, z, (byte) 5);
    }

    public String toDebugString() {
        return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(this.translateX).append("\n").append(this.m10).append(",").append(this.m11).append(",").append(this.m12).append(",").append(this.translateY).append("\n").append(this.m20).append(",").append(this.m21).append(",").append(this.m22).append(",").append(this.translateZ).toString();
    }

    /**
     * This is the identity reset the constructor uses; the int argument is ignored.
     */
    void setIdentity(int unused) {
        try {
            this.translateX = this.translateY = this.translateZ = this.m01 = this.m20 = this.m10 = this.m02 = this.m12 = this.m21 = 0.0F;
            this.m11 = this.m00 = this.m22 = 1.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.al(").append(')').toString());
        }
    }

    void resetIdentity() {
        this.translateX = this.translateY = this.translateZ = this.m01 = this.m20 = this.m10 = this.m02 = this.m12 = this.m21 = 0.0F;
        this.m11 = this.m00 = this.m22 = 1.0F;
    }

    /**
     * Rotates in the plane of rows 0 and 2: row 0 becomes cos·row0 + sin·row2 and row 2 becomes
     * cos·row2 − sin·row0. On the identity at π/2 this gives m02 = 1 and m20 = −1, with m00 and
     * m22 ≈ 0.
     */
    public void rotateInverse(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float tempM00 = this.m00;
        float tempM01 = this.m01;
        float tempM02 = this.m02;
        float tempTransX = this.translateX;
        this.m00 = sin * this.m20 + tempM00 * cos;
        this.m20 = this.m20 * cos - tempM00 * sin;
        this.m01 = sin * this.m21 + cos * tempM01;
        this.m21 = this.m21 * cos - sin * tempM01;
        this.m02 = this.m22 * sin + cos * tempM02;
        this.m22 = cos * this.m22 - tempM02 * sin;
        this.translateX = this.translateZ * sin + cos * tempTransX;
        this.translateZ = cos * this.translateZ - tempTransX * sin;
    }

    /**
     * Repeats the row 0/row 1 rotation of rotateAroundX as an instance method, without wrapping.
     */
    void rotateFrame(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float tempM00 = this.m00;
        float tempM01 = this.m01;
        float tempM02 = this.m02;
        float tempTransX = this.translateX;
        this.m00 = cos * tempM00 - this.m10 * sin;
        this.m10 = cos * this.m10 + tempM00 * sin;
        this.m01 = tempM01 * cos - this.m11 * sin;
        this.m11 = cos * this.m11 + tempM01 * sin;
        this.m02 = cos * tempM02 - this.m12 * sin;
        this.m12 = cos * this.m12 + sin * tempM02;
        this.translateX = cos * tempTransX - sin * this.translateY;
        this.translateY = cos * this.translateY + sin * tempTransX;
    }

    public void rotateLocal(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float tempM10 = this.m10;
        float tempM11 = this.m11;
        float tempM12 = this.m12;
        float tempTransY = this.translateY;
        this.m10 = tempM10 * cos - this.m20 * sin;
        this.m20 = sin * tempM10 + this.m20 * cos;
        this.m11 = tempM11 * cos - sin * this.m21;
        this.m21 = this.m21 * cos + sin * tempM11;
        this.m12 = tempM12 * cos - sin * this.m22;
        this.m22 = this.m22 * cos + tempM12 * sin;
        this.translateY = cos * tempTransY - sin * this.translateZ;
        this.translateZ = this.translateZ * cos + sin * tempTransY;
    }

    /**
     * Applies the row 0/row 2 rotation of rotateInverse, wrapped for runtime exceptions.
     * rotateAroundZ and rotateAgain both end up here.
     */
    public void rotateOffset(float angle, int unused) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float tempM00 = this.m00;
            float tempM01 = this.m01;
            float tempM02 = this.m02;
            float tempTransX = this.translateX;
            this.m00 = sin * this.m20 + tempM00 * cos;
            this.m20 = this.m20 * cos - tempM00 * sin;
            this.m01 = sin * this.m21 + cos * tempM01;
            this.m21 = this.m21 * cos - sin * tempM01;
            this.m02 = this.m22 * sin + cos * tempM02;
            this.m22 = cos * this.m22 - tempM02 * sin;
            this.translateX = this.translateZ * sin + cos * tempTransX;
            this.translateZ = cos * this.translateZ - tempTransX * sin;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.ac(").append(')').toString());
        }
    }

    /**
     * Forwards to rotateTwo, so this turns rows 1 and 2.
     */
    public void rotateDefault(float angle) {
        this.rotateTwo(angle, 32768);
    }

    /**
     * Repeats the row 0/row 1 rotation of rotateFrame.
     */
    void rotateStep(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float tempM00 = this.m00;
        float tempM01 = this.m01;
        float tempM02 = this.m02;
        float tempTransX = this.translateX;
        this.m00 = cos * tempM00 - this.m10 * sin;
        this.m10 = cos * this.m10 + tempM00 * sin;
        this.m01 = tempM01 * cos - this.m11 * sin;
        this.m11 = cos * this.m11 + tempM01 * sin;
        this.m02 = cos * tempM02 - this.m12 * sin;
        this.m12 = cos * this.m12 + sin * tempM02;
        this.translateX = cos * tempTransX - sin * this.translateY;
        this.translateY = cos * this.translateY + sin * tempTransX;
    }

    void rotateStepAlt(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float tempM00 = this.m00;
        float tempM01 = this.m01;
        float tempM02 = this.m02;
        float tempTransX = this.translateX;
        this.m00 = cos * tempM00 - this.m10 * sin;
        this.m10 = cos * this.m10 + tempM00 * sin;
        this.m01 = tempM01 * cos - this.m11 * sin;
        this.m11 = cos * this.m11 + tempM01 * sin;
        this.m02 = cos * tempM02 - this.m12 * sin;
        this.m12 = cos * this.m12 + sin * tempM02;
        this.translateX = cos * tempTransX - sin * this.translateY;
        this.translateY = cos * this.translateY + sin * tempTransX;
    }

    public static void clearAll(Matrix3x4 matrix) {
        if (matrix == null) {
            matrix.clearValues();
        } else {
            // Despite the method name, this writes the identity: translation and off-diagonal
            // entries become 0 and the diagonal becomes 1.
            matrix.translateZ = 0.0F;
            matrix.translateY = 0.0F;
            matrix.translateX = 0.0F;
            matrix.m12 = 0.0F;
            matrix.m02 = 0.0F;
            matrix.m21 = 0.0F;
            matrix.m01 = 0.0F;
            matrix.m20 = 0.0F;
            matrix.m10 = 0.0F;
            matrix.m22 = 1.0F;
            matrix.m11 = 1.0F;
            matrix.m00 = 1.0F;
        }
    }

    void rotateScratch(float angle, int unused) {
        try {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float tempTransZ = this.translateZ;
            float tempM01 = this.m01;
            float tempTransZ2 = this.translateZ;
            float tempTransZ3 = this.translateZ;
            this.m20 = cos * tempTransZ - this.m01 * sin;
            this.translateX = cos * this.translateZ + tempTransZ * sin;
            this.m00 = tempM01 * cos - this.m00 * sin;
            this.m20 = cos * this.m01 + tempM01 * sin;
            this.translateX = cos * tempTransZ2 - this.m00 * sin;
            this.m02 = cos * this.m10 + sin * tempTransZ2;
            this.m11 = cos * tempTransZ3 - sin * this.m12;
            this.m02 = cos * this.translateX + sin * tempTransZ3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rq.av(").append(')').toString());
        }
    }

    /**
     * Runs the static row 0/row 1 rotation on this matrix.
     */
    public void rotateAll(float angle) {
        Matrix3x4.rotateAroundX(this, angle, 223920238);
    }

    public void rotateAgain(float angle) {
        this.rotateOffset(angle, -906889159);
    }
}
