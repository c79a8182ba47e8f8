/*
 * Holds a variable's id, index, type, value and flags, together with a growable array of client
 * objects of type a registered against it. addClientEquation and removeClientEquation keep the
 * live entries in the first clientEquationCount slots without duplicates. setFinalValue and
 * updateFromRow call h or i on every registered entry and then empty the list. reset restores the
 * defaults and sets the type to UNKNOWN.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable<SolverVariable> {
    public int id = -1;
    public int index = -1;
    public VariableState mType;
    public int mUsageCount = 0;
    public boolean isFinal = false;
    public float computedValue;
    public final float[] strengthVector = new float[9];
    public final float[] tempValues = new float[9];
    public androidx.constraintlayout.core.a[] clientEquations = new androidx.constraintlayout.core.a[16];
    public int clientEquationCount = 0;
    public int groupIndex = 0;
    public boolean restricted;

    public SolverVariable(VariableState type) {
        this.mType = type;
    }

    public final void addClientEquation(androidx.constraintlayout.core.a linearEquation) {
        // Duplicates are detected by reference, so adding an entry that is already registered does
        // nothing.
        for (int i = 0; i < clientEquationCount; i++) {
            if (clientEquations[i] == linearEquation) {
                return;
            }
        }
        // Double the capacity when the array is full
        if (clientEquationCount >= clientEquations.length) {
            // For example, adding the 17th distinct entry grows the initial 16 slots to 32.
            clientEquations = Arrays.copyOf(clientEquations, clientEquations.length * 2);
        }
        androidx.constraintlayout.core.a[] equations = clientEquations;
        int count = clientEquationCount;
        equations[count] = linearEquation;
        clientEquationCount = count + 1;
    }

    public final void removeClientEquation(androidx.constraintlayout.core.a linearEquation) {
        int count = clientEquationCount;
        for (int i = 0; i < count; i++) {
            if (clientEquations[i] == linearEquation) {
                // Later entries shift one slot left to keep their order, so removing B from A,B,C
                // leaves A,C with count 2; an entry that is not found changes nothing.
                while (i < count - 1) {
                    androidx.constraintlayout.core.a[] equations = clientEquations;
                    equations[i] = equations[i + 1];
                    i++;
                }
                clientEquationCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.mType = VariableState.UNKNOWN;
        this.mUsageCount = 0;
        this.id = -1;
        this.index = -1;
        this.computedValue = 0.0f;
        this.isFinal = false;
        int count = clientEquationCount;
        // Only the used slots are nulled, and the array keeps its grown capacity.
        for (int i = 0; i < count; i++) {
            clientEquations[i] = null;
        }
        clientEquationCount = 0;
        this.groupIndex = 0;
        this.restricted = false;
        Arrays.fill(this.tempValues, 0.0f);
    }

    @Override
    public final int compareTo(SolverVariable solverVariable) {
        // Orders by ascending id, so id 3 compared with id 5 gives -2.
        return this.id - solverVariable.id;
    }

    public final void setFinalValue(androidx.constraintlayout.core.b system, float value) {
        this.computedValue = value;
        this.isFinal = true;
        int count = this.clientEquationCount;
        // index becomes -1 before the clients are called, and count is read first, so each entry
        // registered at the start gets h once before the list is emptied.
        this.index = -1;
        for (int i = 0; i < count; i++) {
            this.clientEquations[i].h(system, this, false);
        }
        this.clientEquationCount = 0;
    }

    public final void updateFromRow(androidx.constraintlayout.core.b system, androidx.constraintlayout.core.a linearEquation) {
        int count = this.clientEquationCount;
        for (int i = 0; i < count; i++) {
            // Passes the given entry to i on each client, then drops all registrations the same
            // way setFinalValue does.
            this.clientEquations[i].i(system, linearEquation, false);
        }
        this.clientEquationCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
