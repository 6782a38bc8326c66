package carstandin;

import com.sysalio.connected.core.services.accessory.bcl.BclConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Part of the car (head unit) stand-in: the head unit's end of the Bluetooth accessory (RFCOMM)
 * link for the legacy BCL handshake. It reads the phone's BCL frames (as BclConnection defines
 * them) and answers each start frame with its own: its name and its receive buffer size. It runs
 * until the phone stops, the link ends or {@link #stop()}. The streams are the far end of the
 * phone's socket; under Robolectric, ShadowBluetoothSocket's output stream sink and input stream
 * feeder.
 */
public class BclHeadUnit implements Runnable {

    private final String mName;
    private final int mBufferSize;
    private final DataInputStream mFromPhone;
    private final DataOutputStream mToPhone;
    private Thread mThread;

    /**
     * @param name
     *            the head unit's name, sent in its start frame
     * @param bufferSize
     *            its receive buffer size, sent in its start frame
     * @param fromPhone
     *            what the phone writes to its socket
     * @param toPhone
     *            what the phone reads from its socket
     */
    public BclHeadUnit(String name, int bufferSize, InputStream fromPhone, OutputStream toPhone) {
        mName = name;
        mBufferSize = bufferSize;
        mFromPhone = new DataInputStream(fromPhone);
        mToPhone = new DataOutputStream(toPhone);
    }

    public void start() {
        mThread = new Thread(this, "BclHeadUnit");
        mThread.start();
    }

    public void stop() {
        mThread.interrupt();
    }

    @Override
    public void run() {
        try {
            int type;
            do {
                type = mFromPhone.readUnsignedByte();
                byte[] payload = new byte[mFromPhone.readUnsignedShort()];
                mFromPhone.readFully(payload);
                if (type == BclConnection.FRAME_START) {
                    DataInputStream start = new DataInputStream(new ByteArrayInputStream(payload));
                    System.out.printf("BclHeadUnit: start from %s, buffer %d%n", start.readUTF(), start.readInt());
                    answerStart();
                }
            } while (type != BclConnection.FRAME_STOP);
        } catch (IOException e) {
            System.out.println("BclHeadUnit: link ended: " + e);
        }
    }

    private void answerStart() throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream payloadOut = new DataOutputStream(payload);
        payloadOut.writeUTF(mName);
        payloadOut.writeInt(mBufferSize);
        mToPhone.writeByte(BclConnection.FRAME_START);
        mToPhone.writeShort(payload.size());
        mToPhone.write(payload.toByteArray());
        mToPhone.flush();
    }
}
