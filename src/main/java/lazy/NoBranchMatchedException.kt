/*
 * A RuntimeException built either empty or from a message and a cause.
 */
package lazy

class NoBranchMatchedException : RuntimeException {
    constructor() : super()
    constructor(s: String?, throwable: Throwable?) : super(s, throwable)
}
