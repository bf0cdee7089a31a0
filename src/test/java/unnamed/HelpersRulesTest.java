/*
 * Checks the phone and password rules, the password encryption, the date and number formats and
 * the input filters, run under Robolectric because several helpers need a Context or an EditText.
 * decrypt mirrors the backend's reading of an encrypted password, so a round trip through
 * PhoneUtil.encrypt proves the two agree. The filter test traces a byte budget step by step, where
 * each Chinese character costs 2 bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The rules the login, registration, bank and order jobs rest on: phone and password checks, the
 * password encryption the backend decrypts, the date and number formats, and the input limits.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersRulesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** What the backend does: AES/CBC/PKCS5Padding, IV in the first 16 bytes, Base64. */
    private static String decrypt(String encrypted, String key) throws GeneralSecurityException {
        // Decoded layout: a 16-byte IV followed by the ciphertext; the key's UTF-8 bytes must be
        // 16, 24 or 32 long for AES.
        byte[] all = Base64.getDecoder().decode(encrypted);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    @Test
    public void phoneNumbersAndPasswordsAreChecked() {
        // Accepted numbers have 11 digits and start with 13; a second digit of 2 fails, and so do
        // 10 and 12 digits and null.
        assertTrue(PhoneUtil.isPhoneNumber("13812345678"));
        assertFalse(PhoneUtil.isPhoneNumber("12812345678"));
        assertFalse(PhoneUtil.isPhoneNumber("1381234567"));
        assertFalse(PhoneUtil.isPhoneNumber("138123456789"));
        assertFalse(PhoneUtil.isPhoneNumber(null));

        // Passwords are 8 to 16 characters with both letters and digits and nothing else: 8 and 16
        // pass, 7 and 17 fail, as do letters only, digits only and a symbol.
        assertTrue(PhoneUtil.isValidPassword("abc12345"));
        assertTrue(PhoneUtil.isValidPassword("Abcdefgh12345678"));
        assertFalse(PhoneUtil.isValidPassword("abc1234"));
        assertFalse(PhoneUtil.isValidPassword("Abcdefgh123456789"));
        assertFalse(PhoneUtil.isValidPassword("abcdefgh"));
        assertFalse(PhoneUtil.isValidPassword("12345678"));
        assertFalse(PhoneUtil.isValidPassword("abc1234!"));

        // Masking keeps the first three and last four digits.
        assertEquals("138****5678", PhoneUtil.mask("13812345678"));
    }

    /**
     * Round trips with each key decrypt to the original, including Chinese text; the same
     * ciphertext under the other key either fails or yields different text.
     */
    @Test
    public void encryptedPasswordOpensOnlyWithItsOwnKey() throws Exception {
        String encrypted = PhoneUtil.encrypt(context, "abc12345", CryptoKeys.DEFAULT_KEY);
        assertEquals("abc12345", decrypt(encrypted, CryptoKeys.DEFAULT_KEY));
        assertEquals("密码abc1", decrypt(PhoneUtil.encrypt(context, "密码abc1", CryptoKeys.ALTERNATE_KEY),
                CryptoKeys.ALTERNATE_KEY));
        try {
            assertNotEquals("abc12345", decrypt(encrypted, CryptoKeys.ALTERNATE_KEY));
        } catch (GeneralSecurityException expected) {
            // a wrong key usually fails on the padding
        }
    }

    @Test
    public void datesAndNumbersAreFormatted() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MAY, 1);
        assertEquals("2024-05-01", CalendarUtils.format(calendar.getTime(), "yyyy-MM-dd"));
        // 5500 / 1000.0 is 5.5, padded to "5.500"; 123456 / 10000 is 12.3456, cut to one place as
        // "12.3".
        assertEquals("5.500", CalendarUtils.format(5500 / 1000.0, "0.000"));
        assertEquals("12.3", CalendarUtils.format(123456 / 10000d, "0.0"));

        // A "yyyy-MM-dd HH:mm:ss" string becomes a Chinese year-month-day date without seconds,
        // whose first 8 characters are the year and month; null gives "".
        String date = CalendarUtils.formatDate("2024-05-01 08:30:00");
        assertEquals("2024年05月01日 08:30", date);
        assertEquals("2024年05月", date.substring(0, 8));
        assertEquals("", CalendarUtils.formatDate(null));

        // Months are Calendar's 0-based constants; 2020 is a leap year, so February has 29 days.
        assertEquals(29, CalendarUtils.getDaysInMonth(2020, Calendar.FEBRUARY));
        assertEquals(28, CalendarUtils.getDaysInMonth(2021, Calendar.FEBRUARY));
        assertEquals(31, CalendarUtils.getDaysInMonth(2021, Calendar.DECEMBER));
    }

    @Test
    public void inputFiltersKeepTheirLimits() {
        // The invitation form's name field: letters, digits and Chinese, at most 10 bytes.
        EditText name = new EditText(context);
        // Filters run in order: the first drops the hyphen, then the byte limit cuts at 10, giving
        // 4 + 3 + 2 = 9 and refusing the next 2-byte character. Appending "d" reaches 10, "e"
        // would make 11 and is refused, and replacing two Chinese characters with one frees 2
        // bytes, leaving 8.
        name.setFilters(new InputFilter[]{new NumberAndLetterInputFilter(), new ByteLenghtFilter(10)});
        name.setText("张三-abc李四王五");
        assertEquals("张三abc李", name.getText().toString());
        name.getText().append("d");
        assertEquals("张三abc李d", name.getText().toString());
        name.getText().append("e");
        assertEquals("张三abc李d", name.getText().toString());
        name.getText().replace(0, 2, "王");
        assertEquals("王abc李d", name.getText().toString());

        EditText text = new EditText(context);
        text.setFilters(new InputFilter[]{new TextInputFilter()});
        text.setText("北京市12号\uD83D\uDE00院\u2600℃");
        // The surrogate-pair emoji and the sun symbol are dropped and the degree sign is kept;
        // clean also removes spaces and the newline.
        assertEquals("北京市12号院℃", text.getText().toString());
        assertEquals("北京市12号院", ClipboardUtils.clean(" 北京市 12号\n\uD83D\uDE00院"));
    }
}
