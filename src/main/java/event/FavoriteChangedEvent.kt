/*
 * Has no fields or methods; receivers learn nothing beyond its type.
 */
package event

class FavoriteChangedEvent
