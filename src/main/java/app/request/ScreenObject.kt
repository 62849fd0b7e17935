package app.request

/**
 * Exposes an object's id, type and screen name.
 */
interface ScreenObject {
    /**
     * Implementers must supply all three values; none of them is nullable.
     */
    val objectId: String
    val objectType: String
    val screenName: String
}
