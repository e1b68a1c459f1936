/*
 * Holds four int values named icon, title, content and btnContent, set once in the constructor and
 * exposed only through getters, so an instance never changes after it is built.
 */
package bridato.metro.xian.data;

public final class QRCodeErrorConfig {

    private final int btnContent;
    private final int content;
    private final int icon;
    private final int title;

    public QRCodeErrorConfig(int icon, int title, int content, int btnContent) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.btnContent = btnContent;
    }

    public final int getBtnContent() {
        return this.btnContent;
    }

    public final int getContent() {
        return this.content;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getTitle() {
        return this.title;
    }
}
