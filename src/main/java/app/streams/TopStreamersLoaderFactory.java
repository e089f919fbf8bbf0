package app.streams;

/** Top Streamers Loader Factory */
public abstract class TopStreamersLoaderFactory {
	
    /**
     * context, blockList and api stay null until the members injector sets them.
     */
    public static TopStreamersLoader create(int type) {
        return new TopStreamersLoader(type);
    }

}
