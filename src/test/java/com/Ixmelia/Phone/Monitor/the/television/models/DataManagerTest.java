/*
 * Checks DataManager's saves, lookups and deletes on SQLite. A second save of the same object
 * updates its row and returns the same id. A lookup of an id that is not stored gives null. The
 * active list keeps only active friends, in the order they were saved.
 */
package com.Ixmelia.Phone.Monitor.the.television.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	private final DataManager dataManager = new DataManager();

	@Test
	public void saveInsertsThenUpdatesTheSameRow() {
		Myfriend ann = new Myfriend("Ann", "Lee", true);
		Long id = dataManager.saveMyFriend(ann);
		// The same object is changed and saved again; it already holds an id, so the save must
		// update its row and not insert a new one.
		ann.lastname = "Ray";
		ann.active = false;
		assertEquals(id, dataManager.saveMyFriend(ann));

		Myfriend stored = dataManager.findMyFriend(id);
		assertEquals(id, stored.getId());
		assertEquals("Ann Ray", stored.fullName());
		assertFalse(stored.active);
		assertEquals(1, dataManager.findAllFriends().size());
		// Only one row was ever inserted, so id + 1 matches nothing.
		assertNull(dataManager.findMyFriend(id + 1));
	}

	@Test
	public void activeFriendsOnlyAndDeleteRemovesTheRow() {
		Myfriend ann = new Myfriend("Ann", "Lee", true);
		dataManager.saveMyFriend(ann);
		dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));
		dataManager.saveMyFriend(new Myfriend("Cy", "Dee", true));

		List<Myfriend> active = dataManager.findAllActiveFriends();
		assertEquals(2, active.size());
		assertEquals("Ann Lee", active.get(0).fullName());
		assertEquals("Cy Dee", active.get(1).fullName());

		dataManager.deleteMyFriend(ann);
		// The deleted object keeps its id, so it can still be looked up; the lookup must give
		// null.
		assertNull(dataManager.findMyFriend(ann.getId()));
		assertEquals(2, dataManager.findAllFriends().size());
		assertEquals(1, dataManager.findAllActiveFriends().size());
	}
}
