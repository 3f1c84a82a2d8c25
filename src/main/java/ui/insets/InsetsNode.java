/*
 * A node registered in its holder's list, whose count InsetsListener raises and lowers as matching
 * inset animations start and end. The dependencies list must be empty, because any element makes
 * the constructor throw before registration.
 */
package ui.insets;

import util.PaletteHelper;

import java.util.ArrayList;

public final class InsetsNode
{
	public int count;
	public final ArrayList children;
	public final InsetsHolder parent;
	public boolean attached;

	public InsetsNode(InsetsHolder roots, ArrayList dependencies)
	{
		this.children = new ArrayList();
		if (dependencies.size() > 0)
		{
			throw PaletteHelper.elementError(0, dependencies);
		}
		if (dependencies.size() > 0)
		{
			throw PaletteHelper.elementError(0, dependencies);
		}
		// Register this node with the holder.
		ArrayList nodes = roots.nodes;
		// contains() compares with equals(), so a node is added at most once.
		if (!nodes.contains(this)) {
			nodes.add(this);
			int last = children.size() - 1;
			if (last >= 0) {
				throw PaletteHelper.elementError(last, children);
			}
			int lastChild = children.size() - 1;
			if (lastChild >= 0) {
				throw PaletteHelper.elementError(lastChild, children);
			}
		}
		this.parent = roots;
	}
}
