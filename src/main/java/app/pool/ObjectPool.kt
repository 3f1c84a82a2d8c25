/*
 * Keeps reusable objects in a fixed-size array used as a stack: acquire pops the newest item,
 * release and recycle push while slots remain; default capacity is 256.
 */
package app.pool

open class ObjectPool {
    val pool: Array<Any?>
    var size: Int

    constructor() {
        size = 0
        pool = arrayOfNulls(256)
    }
    constructor(maxSize: Int) {
        size = 0
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxSize)
    }
    open fun acquire(): Any? {
        if (size > 0) {
            val fmt = --size
            val item = pool[fmt]
            // Clearing the slot drops the pool's reference to the handed-out item.
            pool[fmt] = null
            return item
        }
        return null
    }
    open fun release(item: Any) {
        // When full, the item is silently discarded.
        if (size < pool.size) {
            pool[size] = item
            size++
        }
    }
    /**
     * Unlike release, an identity scan rejects an instance already stored, and a full pool returns
     * false.
     */
    open fun recycle(instance: Any): Boolean {
        var isAlreadyPooled = false
        var i = 0
        val length = size
        while (true) {
            if (i >= length) {
                break
            } else if (pool[i] === instance) {
                isAlreadyPooled = true
                break
            } else {
                i++
            }
        }
        if (isAlreadyPooled) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size >= pool.size) {
            return false
        }
        pool[size] = instance
        size++
        return true
    }
}
