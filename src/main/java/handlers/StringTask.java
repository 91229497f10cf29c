/*
 * A keystore task on one string: 0 attests a key for the challenge, 1 signs the message.
 */
package handlers;

import com.tallatro.app.MainActivity;

import kotlin.jvm.functions.Function0;

public final class StringTask implements Function0<Object> {
    private final String text;
    private final int index;

    public StringTask(String text, int index) {
        this.text = text;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return index == 0 ? MainActivity.attestKey(text) : MainActivity.signRequest(text);
    }
}
