package factories;

import contacts.ContactItem;
import contacts.ContactItemController;

public interface ContactItemControllerFactory {
    /**
     * Builds a controller for one contact item at its list position.
     */
    ContactItemController create(ContactItem item, int position);
}
