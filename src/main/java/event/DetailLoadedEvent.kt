/*
 * Has no fields or methods; only its type carries meaning.
 */
package event

class DetailLoadedEvent
