package unnamed;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;

public final class NodeCountVisitor implements ImmutableTree.TreeVisitor {
    public final ImmutableTree tree;

    @Override
    public final Object onNodeValue(Path path, Object obj, Object obj2) {
        Void value = (Void) obj;
        int intValue = ((Integer) obj2).intValue();
        // Adds one for each visited path with no value in the captured tree. Paths found there
        // leave the count unchanged, and the visited node value is ignored.
        return this.tree.get(path) == null ? intValue + 1 : intValue;
    }

    public NodeCountVisitor(ImmutableTree tree) {
        this.tree = tree;
    }
}
