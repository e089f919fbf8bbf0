/*
 * Maps attachment kind names to the integer codes 1 to 8 and back; each subclass passes its kind
 * name to the constructor and supplies content(). The constructor, typeOf and typeName each repeat
 * the same name-to-code table, so a new kind must be added to all three.
 */
package app.attachment;

public abstract class Attachment {

    public int type;

    /**
     * Package-private, so only subclasses in app.attachment can call it; an unknown or null name
     * leaves type at its default of 0.
     */
    Attachment(String type) {
        if("gift".equals(type)) {
            this.type = 1;
        } else if("image".equals(type)) {
            this.type = 2;
        } else if("stick".equals(type)) {
            this.type = 3;
        } else if("gcinvite".equals(type)) {
            this.type = 4;
        }  else if("anim".equals(type)) {
            this.type = 5;
        } else if("call".equals(type)) {
            this.type = 6;
        } else if("sys_message".equals(type)) {
            this.type = 7;
        } else if("quote".equals(type)) {
            this.type = 8;
        }
    }

    /**
     * Uses the same table as the constructor, but an unknown or null name gives -1 instead of 0.
     */
    public static int typeOf(String type) {
        if("gift".equals(type)) {
            return 1;
        } else if("image".equals(type)) {
            return 2;
        } else if("stick".equals(type)) {
            return 3;
        } else if("gcinvite".equals(type)) {
            return 4;
        }  else if("anim".equals(type)) {
            return 5;
        } else if("call".equals(type)) {
            return 6;
        } else if("sys_message".equals(type)) {
            return 7;
        } else if("quote".equals(type)) {
            return 8;
        }
        return -1;
    }

    /**
     * Reverse lookup of type; 0, -1 or any other value outside 1 to 8 gives null.
     */
    public String typeName() {
        if(type==1) {
            return "gift";
        } else if(type==2) {
            return "image";
        } else if(type==3) {
            return "stick";
        } else if(type==4) {
            return "gcinvite";
        } else if(type==5) {
            return "anim";
        } else if(type==6) {
            return "call";
        } else if(type==7) {
            return "sys_message";
        } else if(type==8) {
            return "quote";
        }
        return null;
    }

    public abstract String content();

}
