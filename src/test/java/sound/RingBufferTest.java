/*
 * Checks that RingBuffer is first-in first-out even after its indexes wrap past the end of the
 * array, and that value(i) counts from the front. Enqueuing into a full buffer or dequeuing from
 * an empty one must throw.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RingBufferTest {

	@Test
	public void fifoAcrossTheWrapAround() {
		RingBuffer RB = new RingBuffer(3);
		RB.enqueue(1);
		RB.enqueue(2);
		RB.enqueue(3);
		assertEquals(1, RB.dequeue(), 0);
		// After one dequeue, this enqueue wraps around to the start of the array.
		RB.enqueue(4);
		assertEquals(2, RB.value(0), 0);
		assertEquals(4, RB.value(2), 0);
		assertEquals(2, RB.dequeue(), 0);
		assertEquals(3, RB.dequeue(), 0);
		assertEquals(4, RB.dequeue(), 0);
		assertTrue(RB.isEmpty());
	}

	@Test
	public void fullAndEmptyBuffersThrow() {
		RingBuffer RB = new RingBuffer(1);
		RB.enqueue(1);
		assertThrows(RuntimeException.class, () -> RB.enqueue(2));
		RB.dequeue();
		assertThrows(RuntimeException.class, () -> RB.dequeue());
	}

}
