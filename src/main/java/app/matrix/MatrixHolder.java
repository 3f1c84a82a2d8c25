/*
 * Serves two unrelated roles, chosen by the constructor, that share the same Object fields. Built
 * with a MatrixTransformer, it caches the transform matrix as a float array along with its inverse
 * and recomputes them only after invalidate. Built with a LifecycleOwner and a
 * SavedStateRegistryController, it attaches the controller once through performAttach.
 */
package app.matrix;

import savedstate.LifecycleOwner;
import savedstate.SavedStateRegistryController;

import graphics.EventDetails;

import android.graphics.Matrix;

import androidx.lifecycle.n_2;
import androidx.lifecycle.u_2;

import geometry.MatrixUtils;

import shape.MatrixSnapshot;

import callbacks.StateObserver;

import java.util.LinkedHashMap;

import functions.MatrixTransformer;
import runtime.Transformable;

public final class MatrixHolder {

    public Cloneable inverseValues;
    public final Object owner;
    public Object matrix;
    public Object previousMatrix;
    public Object values;
    public boolean inverseValid;
    public boolean dirty;
    public boolean inverseDirty;

    /**
     * Both dirty flags start true, so the first calculateMatrix and calculateInverseMatrix calls
     * compute values.
     */
    public MatrixHolder(MatrixTransformer transformer) {
        this.owner = (Transformable) transformer;
        this.dirty = true;
        this.inverseDirty = true;
        this.inverseValid = true;
    }

    /**
     * Recomputes the inverse only when inverseDirty is set, reusing calculateMatrix. Returns null
     * while the last inversion failed, and the same array otherwise.
     */
    public final float[] calculateInverseMatrix(Object transformable) {
        float[] inverse = (float[]) this.inverseValues;
        if (inverse == null) {
            inverse = EventDetails.newMatrix();
            this.inverseValues = inverse;
        }
        if (this.inverseDirty) {
            this.inverseValid = MatrixUtils.invertTo(calculateMatrix(transformable), inverse);
            this.inverseDirty = false;
        }
        if (this.inverseValid) {
            return inverse;
        }
        return null;
    }

    /**
     * Call this after the owner's transform inputs change; both cached arrays are then rebuilt
     * lazily on the next read.
     */
    public final void invalidate() {
        this.dirty = true;
        this.inverseDirty = true;
    }

    public final float[] calculateMatrix(Object transformable) {
        float[] matrixValues = (float[]) this.values;
        if (matrixValues == null) {
            matrixValues = EventDetails.newMatrix();
            this.values = matrixValues;
        }
        if (!this.dirty) {
            return matrixValues;
        }
        Matrix matrix = (Matrix) this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        ((MatrixTransformer) ((Transformable) this.owner)).transform(transformable, matrix);
        // Two Matrix objects alternate. The owner writes into matrix, and when the result differs
        // from previousMatrix the values are copied and the two objects swap, so the next
        // computation writes into the older one. An unchanged result leaves the values array as it
        // was.
        Matrix matrix2 = (Matrix) this.previousMatrix;
        if (matrix2 == null || !matrix.equals(matrix2)) {
            EventDetails.setFrom(matrixValues, matrix);
            this.matrix = matrix2;
            this.previousMatrix = matrix;
        }
        this.dirty = false;
        return matrixValues;
    }

    /**
     * dirty stays false here, so the first performAttach passes and a second one throws.
     */
    public MatrixHolder(LifecycleOwner lifecycleOwner, SavedStateRegistryController savedStateRegistryController) {
        this.owner = lifecycleOwner;
        this.matrix = savedStateRegistryController;
        this.previousMatrix = new MatrixSnapshot();
        this.values = new LinkedHashMap();
        this.inverseValid = true;
    }

    public void performAttach() {
        u_2 lifecycleOwner = (LifecycleOwner) this.owner;
        if (lifecycleOwner.s().d != n_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        // In this role the dirty flag marks the registry as attached
        if (this.dirty) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        ((SavedStateRegistryController) this.matrix).onAttach();
        lifecycleOwner.s().a(new StateObserver(2, this));
        this.dirty = true;
    }
}
