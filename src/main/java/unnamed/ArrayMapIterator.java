/*
 * Iterator over a flat array laid out in pairs, where each step consumes two slots.
 */
package unnamed;

public final class ArrayMapIterator extends Component {

    public final int mode;

    public ArrayMapIterator(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Object next() {
        // Mode 0 returns both slots as a pair, mode 1 the even slot, any other mode the odd slot.
        // With index 2 over [a, b, c, d], mode 0 yields (c, d) and moves the index to 4.
        switch (mode) {
            case 0:
                int i = this.index;
                this.index = i + 2;
                Object[] c;
                return
                    new Pair2(
                        (c = this.array)[i],
                        c[i + 1]
                    );
            case 1:
                i = this.index;
                this.index = i + 2;
                return this.array[i];
            default:
                i = this.index;
                this.index = i + 2;
                return this.array[i + 1];
        }
    }
}
