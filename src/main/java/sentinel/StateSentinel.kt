package sentinel

/**
 * SENTINEL is compared by identity; a fresh Any equals no other value.
 */
object StateSentinel {
    /**
     * Stored in place of null.
     */
    @JvmField
    val SENTINEL: Any = Any()
}
