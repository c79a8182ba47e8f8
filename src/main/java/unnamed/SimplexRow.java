/*
 * Keeps a list of solver variables, each with a nine-entry tempValues array, and picks among them,
 * folds another row's entries into them and prints them. addVariable keeps the list in comparator
 * order and sets each member's restricted flag, removeVariable clears it, and i reads that flag to
 * tell current members from newcomers. Every method reads variables through one shared cursor
 * whose variable field it repoints first.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow.ArrayRowVariables;

import java.util.Arrays;

public final class SimplexRow extends androidx.constraintlayout.core.a {
    /**
     * Members occupy indices 0 to size - 1; the array starts at 128 slots and grows in
     * addVariable.
     */
    public SolverVariable[] variables = new SolverVariable[128];
    /**
     * Scratch space that addVariable fills and sorts before writing the order back.
     */
    public SolverVariable[] tempVariables = new SolverVariable[128];
    public int size;
    public ContextualSerializerWrapper cursor = new ContextualSerializerWrapper(this);

    public SimplexRow(CameraConfig config) {
        super(config);
    }

    @Override // androidx.constraintlayout.core.a
    public final SolverVariable a(boolean[] avoid) {
        // Holds the index of the best member so far, or -1; members flagged in avoid, which is
        // indexed by variable id, are skipped, and null is returned when none qualifies.
        int i2 = -1;
        for (int i3 = 0; i3 < this.size; i3++) {
            SolverVariable candidate = this.variables[i3];
            if (!avoid[candidate.id]) {
                this.cursor.variable = candidate;
                boolean better = false;
                boolean first = i2 == -1;
                int i4 = 8;
                // While i2 is still -1 every candidate faces the negative-leading-value test, so
                // one whose nine entries are all zero is never taken.
                if (first) {
                    // Take the candidate only if its highest non-zero strength is negative
                    while (true) {
                        if (i4 < 0) {
                            break;
                        } else if (((SolverVariable) this.cursor.variable).tempValues[i4] > 0.0f) {
                            break;
                        } else if (((SolverVariable) this.cursor.variable).tempValues[i4] < 0.0f) {
                            better = true;
                            break;
                        } else {
                            i4--;
                        }
                    }
                } else {
                    // Compare strengths from the highest level down against the current best
                    for (int i5 = 8; i5 >= 0; i5--) {
                        float f = this.variables[i2].tempValues[i5];
                        float f2 = ((SolverVariable) this.cursor.variable).tempValues[i5];
                        if (f2 != f) {
                            // A candidate wins only if strictly smaller at the first level, from 8
                            // down, where it differs; a best with level 8 at 0 and level 7 at -1
                            // loses to one with level 7 at -3.
                            better = f2 < f;
                            break;
                        }
                    }
                }
                if (better) {
                    i2 = i3;
                }
            }
        }
        if (i2 == -1) {
            return null;
        }
        return this.variables[i2];
    }

    @Override // androidx.constraintlayout.core.a
    public final boolean e() {
        return this.size == 0;
    }

    @Override // androidx.constraintlayout.core.a
    public final void i(androidx.constraintlayout.core.b system, androidx.constraintlayout.core.a row, boolean z) {
        // When row.a is null nothing changes; otherwise its tempValues scale every entry below and
        // it is removed from this list at the end.
        SolverVariable pivot = row.a;
        if (pivot == null) {
            return;
        }
        float[] values = pivot.tempValues;
        ArrayRow.ArrayRowVariables variables = row.d;
        int h = variables.h();
        for (int i = 0; i < h; i++) {
            SolverVariable rowVariable = variables.b(i);
            float f = variables.j(i);
            this.cursor.variable = rowVariable;
            // Since addVariable sets restricted, a flagged variable gets values[k] * f added to
            // what it holds, while an unflagged one is overwritten with values[k] * f and then
            // added.
            if (rowVariable.restricted) {
                boolean allZero = true;
                for (int i2 = 0; i2 < 9; i2++) {
                    float[] current = ((SolverVariable) this.cursor.variable).tempValues;
                    current[i2] = current[i2] + (values[i2] * f);
                    // Sums under 1e-4 in magnitude snap to zero, so 0.1 plus 0.5 * -0.2 leaves 0,
                    // and a variable whose nine entries all end at zero leaves the list.
                    if (Math.abs(((SolverVariable) this.cursor.variable).tempValues[i2]) < 1.0E-4f) {
                        ((SolverVariable) this.cursor.variable).tempValues[i2] = 0.0f;
                    } else {
                        allZero = false;
                    }
                }
                if (allZero) {
                    ((SimplexRow) this.cursor.owner).removeVariable((SolverVariable) this.cursor.variable);
                }
            } else {
                for (int i3 = 0; i3 < 9; i3++) {
                    float f2 = values[i3];
                    if (f2 != 0.0f) {
                        float f3 = f2 * f;
                        if (Math.abs(f3) < 1.0E-4f) {
                            f3 = 0.0f;
                        }
                        ((SolverVariable) this.cursor.variable).tempValues[i3] = f3;
                    } else {
                        ((SolverVariable) this.cursor.variable).tempValues[i3] = 0.0f;
                    }
                }
                addVariable(rowVariable);
            }
            // this.b gains row.b times f once for each entry of row.d.
            this.b += row.b * f;
        }
        removeVariable(pivot);
    }

    public final void addVariable(SolverVariable variable) {
        // When full, variables doubles and tempVariables is copied from the grown array at twice
        // that length, so 128 slots become 256 and 512.
        if (this.size + 1 > this.variables.length) {
            this.variables = Arrays.copyOf(this.variables, this.variables.length * 2);
            SolverVariable[] grown = this.variables;
            this.tempVariables = Arrays.copyOf(grown, grown.length * 2);
        }
        SolverVariable[] current = this.variables;
        int i = this.size;
        current[i] = variable;
        this.size = i + 1;
        // Sorting runs only when the new id is below the previous last member's id, since a higher
        // id keeps the order; the first size entries go through tempVariables, are sorted with
        // IndexedComparator(15) and copied back.
        if (this.size > 1 && current[i - 1].id > variable.id) {
            int i2 = 0;
            int i3;
            while (true) {
                i3 = this.size;
                if (i2 >= i3) {
                    break;
                }
                this.tempVariables[i2] = this.variables[i2];
                i2++;
            }
            Arrays.sort(this.tempVariables, 0, i3, new IndexedComparator(15));
            for (int i4 = 0; i4 < this.size; i4++) {
                this.variables[i4] = this.tempVariables[i4];
            }
        }
        variable.restricted = true;
        // The restricted flag set here makes a later call to i add into this variable's values
        // instead of overwriting them.
        variable.addClientEquation(this);
    }

    public final void removeVariable(SolverVariable variable) {
        int i = 0;
        while (true) {
            int i2 = this.size;
            if (i >= i2) {
                return;
            }
            // Matches by identity, shifts later members one slot left and clears restricted; a
            // variable not in the list changes nothing.
            if (this.variables[i] == variable) {
                while (i < i2 - 1) {
                    SolverVariable[] current = this.variables;
                    int i3 = i + 1;
                    current[i] = current[i3];
                    i = i3;
                }
                this.size--;
                variable.restricted = false;
                return;
            }
            i++;
        }
    }

    @Override
    public final String toString() {
        // Each member is printed through the shared cursor, which is left pointing at the last
        // one.
        ContextualSerializerWrapper accessor = this.cursor;
        String str = " goal -> (" + this.b + ") : ";
        for (int i = 0; i < this.size; i++) {
            accessor.variable = this.variables[i];
            str = str + accessor + " ";
        }
        return str;
    }
}
