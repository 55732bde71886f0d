package state

/**
 * The common base of the app's observable holders, state.StateHolder and state.RingBuffer.
 */
abstract class ObservableBase
