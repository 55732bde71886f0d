package g6

/**
 * Adds no state or behaviour beyond RuntimeException's constructors.
 */
class d_2 : RuntimeException {
    constructor() : super()
    constructor(s: String?, throwable: Throwable?) : super(s, throwable)
}
