package app.oblanex;

/**
 * An event of one asset pack, by session id and pack name.
 */
public abstract class PackEvent {
   public final int id;
   public final String name;

   protected PackEvent(int id, String name) {
      this.id = id;
      this.name = name;
   }
}
