/*
 * Links exceptions into a singly linked list through next.
 */
package ralverio.util;

// Exception that allows chaining exceptions
public class ChainException extends Exception {
    private ChainException next;

    public ChainException(String s) {
	super(s);
    }

    public ChainException getNext() {
	return next;
    }

    public synchronized void chainTo(ChainException chained) {
	ChainException e = this;

	// Walks to the tail so chained exceptions keep their order of addition.
	while(e.next != null)
	    e = e.next;
	e.next = chained;
    }

}
