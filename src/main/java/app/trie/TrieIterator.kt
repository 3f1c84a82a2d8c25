package app.trie

/**
 * Within a node, slots before size hold entries and later slots hold subnodes; levels 0 to 7 need
 * eight cursors.
 */
abstract class TrieIterator(root: TrieNode, nodes: Array<TrieNodeCursor>) : Iterator<Any?> {
    val nodes: Array<TrieNodeCursor> = nodes
    var level: Int = 0

    var hasNextFlag: Boolean

    init {
        nodes[0].reset(root.buffer, 2 * Integer.bitCount(root.bitmap), 0)
        level = 0
        hasNextFlag = true
        // Positions on the first entry, so an empty root leaves hasNextFlag false.
        advance()
    }

    fun advance() {
        var currentLevel = level

        // Try to get a value from the current node.
        if (nodes[currentLevel].index < nodes[currentLevel].size) {
            // We found a value.
            return
        }

        // The current node did not have a value we can return.
        while (currentLevel > -1) {
            var foundLevel = findLeaf(currentLevel)

            // No entry under this subnode: step past it and search once more.
            if (foundLevel == -1 && nodes[currentLevel].index < nodes[currentLevel].buffer.size) {
                // We haven't found a value still. Try to find a node again.
                nodes[currentLevel].index++
                foundLevel = findLeaf(currentLevel)
            }

            if (foundLevel != -1) {
                // We found a new value.
                level = foundLevel
                return
            } else {
                // We still haven't found a value. Move one level back.
                if (currentLevel > 0) {
                    // This level is exhausted, so move the parent past the subnode just finished.
                    nodes[currentLevel - 1].index++
                }
                // reset level
                nodes[currentLevel].reset(TrieNode.EMPTY.buffer, 0, 0)
            }
            currentLevel--
        }

        hasNextFlag = false
    }

    /**
     * Returns the level of the first entry reachable from this cursor, descending through the
     * subnode at its index, or -1.
     */
    fun findLeaf(currentLevel: Int): Int {
        // Try to get a value from the current node.
        if (nodes[currentLevel].index < nodes[currentLevel].size) {
            // We found a value.
            return currentLevel
        }
        if (nodes[currentLevel].index < nodes[currentLevel].buffer.size) {
            val subNodeAny: Any? = nodes[currentLevel].buffer[nodes[currentLevel].index]
            val subNode = subNodeAny as TrieNode
            // At the deepest level the whole buffer holds entries.
            if (currentLevel == 6) {
                nodes[currentLevel + 1].reset(subNode.buffer, subNode.buffer.size, 0)
            } else {
                nodes[currentLevel + 1].reset(
                    subNode.buffer,
                    2 * Integer.bitCount(subNode.bitmap),
                    0
                )
            }
            return findLeaf(currentLevel + 1)
        }
        return -1
    }

    final override fun hasNext(): Boolean {
        return hasNextFlag
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val result: Any? = nodes[level].next()
        // Advance after reading so hasNext reflects the following element.
        advance()

        return result
    }
}
