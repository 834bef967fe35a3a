/*
 * Has no fields or methods; receivers can tell only its type.
 */
package event

class RecentFilesChangedEvent
