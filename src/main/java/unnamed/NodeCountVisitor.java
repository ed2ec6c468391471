/*
 * Tree visitor that counts visited paths at which the held tree's get returns null, carrying the
 * running total through visitedCount. For example, a total of 2 at a path missing from the held
 * tree becomes 3.
 */
package unnamed;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;

public final class NodeCountVisitor implements ImmutableTree.TreeVisitor {
    public final ImmutableTree tree;

    @Override
    public final Object onNodeValue(Path path, Object value, Object visitedCount) {
        int count = (Integer) visitedCount;
        return this.tree.get(path) == null ? count + 1 : count;
    }

    public NodeCountVisitor(ImmutableTree tree) {
        this.tree = tree;
    }
}
