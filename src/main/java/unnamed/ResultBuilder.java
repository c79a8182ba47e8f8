/*
 * Abstract step whose subclasses turn an ArrayList into an OutputData through build.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ResultBuilder {
    public abstract OutputData build(ArrayList list);
}
