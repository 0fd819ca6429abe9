package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * Stand-in media (not part of the app): the small files the stand-in's video hosts lead to, made
 * at start with no outside binary. {@link #clip()} is a valid MP4: one H.264 (Baseline) video
 * track of 16x16 pixels, three one-second frames each coded as a single I_PCM macroblock (raw
 * samples, no transform), so the bitstream is written by hand. {@link #poster} draws a PNG.
 */
final class Media {

    static final int SIZE = 16, FRAMES = 3, TIMESCALE = 1000, FRAME_MS = 1000;

    private Media() {
    }

    // ---- H.264 bitstream --------------------------------------------------------------------

    /** Writes bits most significant first, with Exp-Golomb codes. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;

        void u(int count, int value) {
            for (int i = count - 1; i >= 0; i--) {
                cur = (cur << 1) | ((value >>> i) & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
        }

        void ue(int value) {
            int v = value + 1, len = 32 - Integer.numberOfLeadingZeros(v);
            u(len - 1, 0);
            u(len, v);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align0() {
            while (n != 0) {
                u(1, 0);
            }
        }

        /** rbsp_trailing_bits: a 1, then zeros to the byte boundary. */
        byte[] trailing() {
            u(1, 1);
            align0();
            return out.toByteArray();
        }
    }

    /** NAL unit: header byte then the RBSP with emulation-prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            int v = b & 0xff;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    static byte[] sps() {
        Bits b = new Bits();
        b.u(8, 66);      // profile_idc: Baseline
        b.u(8, 0xC0);    // constraint_set0/1 (constrained baseline)
        b.u(8, 10);      // level_idc 1.0
        b.ue(0);         // seq_parameter_set_id
        b.ue(0);         // log2_max_frame_num_minus4
        b.ue(2);         // pic_order_cnt_type
        b.ue(1);         // max_num_ref_frames
        b.u(1, 0);       // gaps_in_frame_num_value_allowed_flag
        b.ue(SIZE / 16 - 1); // pic_width_in_mbs_minus1
        b.ue(SIZE / 16 - 1); // pic_height_in_map_units_minus1
        b.u(1, 1);       // frame_mbs_only_flag
        b.u(1, 1);       // direct_8x8_inference_flag
        b.u(1, 0);       // frame_cropping_flag
        b.u(1, 0);       // vui_parameters_present_flag
        return nal(0x67, b.trailing());
    }

    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);         // pic_parameter_set_id
        b.ue(0);         // seq_parameter_set_id
        b.u(1, 0);       // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);       // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);         // num_slice_groups_minus1
        b.ue(0);         // num_ref_idx_l0_default_active_minus1
        b.ue(0);         // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);       // weighted_pred_flag
        b.u(2, 0);       // weighted_bipred_idc
        b.se(0);         // pic_init_qp_minus26
        b.se(0);         // pic_init_qs_minus26
        b.se(0);         // chroma_qp_index_offset
        b.u(1, 1);       // deblocking_filter_control_present_flag
        b.u(1, 0);       // constrained_intra_pred_flag
        b.u(1, 0);       // redundant_pic_cnt_present_flag
        return nal(0x68, b.trailing());
    }

    /** One IDR picture: a single I_PCM macroblock of flat colour (luma y, chroma cb/cr). */
    static byte[] idrSlice(int index, int y, int cb, int cr) {
        Bits b = new Bits();
        b.ue(0);             // first_mb_in_slice
        b.ue(7);             // slice_type: I (all slices)
        b.ue(0);             // pic_parameter_set_id
        b.u(4, 0);           // frame_num (log2_max_frame_num = 4)
        b.ue(index % 2);     // idr_pic_id: differs between consecutive IDR pictures
        b.u(1, 0);           // no_output_of_prior_pics_flag
        b.u(1, 0);           // long_term_reference_flag
        b.se(0);             // slice_qp_delta
        b.ue(1);             // disable_deblocking_filter_idc
        b.ue(25);            // mb_type: I_PCM
        b.align0();          // pcm_alignment_zero_bits
        for (int i = 0; i < 256; i++) {
            b.u(8, y);
        }
        for (int i = 0; i < 64; i++) {
            b.u(8, cb);
        }
        for (int i = 0; i < 64; i++) {
            b.u(8, cr);
        }
        return nal(0x65, b.trailing());
    }

    // ---- MP4 boxes ---------------------------------------------------------------------------

    private static final class Box {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Box u8(int v) {
            out.write(v);
            return this;
        }

        Box u16(int v) {
            return u8(v >>> 8).u8(v);
        }

        Box u32(long v) {
            return u16((int) (v >>> 16) & 0xffff).u16((int) v & 0xffff);
        }

        Box bytes(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        Box str(String s) {
            return bytes(s.getBytes(StandardCharsets.ISO_8859_1));
        }

        Box zeros(int n) {
            return bytes(new byte[n]);
        }

        Box matrix() {
            return u32(0x00010000).u32(0).u32(0).u32(0).u32(0x00010000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        byte[] done() {
            return out.toByteArray();
        }
    }

    private static byte[] box(String type, byte[]... parts) {
        Box b = new Box();
        int size = 8;
        for (byte[] p : parts) {
            size += p.length;
        }
        b.u32(size).str(type);
        for (byte[] p : parts) {
            b.bytes(p);
        }
        return b.done();
    }

    private static byte[] full(String type, int version, int flags, byte[]... parts) {
        byte[][] all = new byte[parts.length + 1][];
        all[0] = new Box().u8(version).u8(flags >>> 16).u16(flags & 0xffff).done();
        System.arraycopy(parts, 0, all, 1, parts.length);
        return box(type, all);
    }

    private static byte[] clip;

    /** The MP4 file (built once). */
    static synchronized byte[] clip() {
        if (clip != null) {
            return clip;
        }
        byte[] sps = sps(), pps = pps();
        byte[][] samples = new byte[FRAMES][];
        int[][] colours = {{0x50, 0x80, 0xA0}, {0x90, 0x60, 0x80}, {0xC0, 0x80, 0x60}};
        ByteArrayOutputStream mdatData = new ByteArrayOutputStream();
        for (int i = 0; i < FRAMES; i++) {
            byte[] slice = idrSlice(i, colours[i][0], colours[i][1], colours[i][2]);
            samples[i] = new Box().u32(slice.length).bytes(slice).done();
            mdatData.write(samples[i], 0, samples[i].length);
        }
        int duration = FRAMES * FRAME_MS;
        byte[] ftyp = box("ftyp", new Box().str("isom").u32(512).str("isomiso2avc1mp41").done());

        byte[] avcC = box("avcC", new Box().u8(1).u8(66).u8(0xC0).u8(10).u8(0xFF).u8(0xE1)
                .u16(sps.length).bytes(sps).u8(1).u16(pps.length).bytes(pps).done());
        byte[] avc1 = box("avc1", new Box().zeros(6).u16(1).u16(0).u16(0).zeros(12)
                .u16(SIZE).u16(SIZE).u32(0x00480000).u32(0x00480000).u32(0).u16(1)
                .zeros(32).u16(0x18).u16(0xffff).done(), avcC);
        byte[] stsd = full("stsd", 0, 0, new Box().u32(1).done(), avc1);
        byte[] stts = full("stts", 0, 0, new Box().u32(1).u32(FRAMES).u32(FRAME_MS).done());
        byte[] stsc = full("stsc", 0, 0, new Box().u32(1).u32(1).u32(FRAMES).u32(1).done());
        Box sizes = new Box().u32(0).u32(FRAMES);
        for (byte[] s : samples) {
            sizes.u32(s.length);
        }
        byte[] stsz = full("stsz", 0, 0, sizes.done());

        // moov's size does not depend on the chunk offset's value, so build it twice.
        byte[] moov = null;
        long offset = 0;
        for (int pass = 0; pass < 2; pass++) {
            byte[] stco = full("stco", 0, 0, new Box().u32(1).u32(offset).done());
            byte[] stbl = box("stbl", stsd, stts, stsc, stsz, stco);
            byte[] dinf = box("dinf", full("dref", 0, 0, new Box().u32(1).done(), full("url ", 0, 1)));
            byte[] vmhd = full("vmhd", 0, 1, new Box().u16(0).u16(0).u16(0).u16(0).done());
            byte[] minf = box("minf", vmhd, dinf, stbl);
            byte[] hdlr = full("hdlr", 0, 0, new Box().u32(0).str("vide").zeros(12).str("VideoHandler").u8(0).done());
            byte[] mdhd = full("mdhd", 0, 0, new Box().u32(0).u32(0).u32(TIMESCALE).u32(duration).u16(0x55C4).u16(0).done());
            byte[] mdia = box("mdia", mdhd, hdlr, minf);
            byte[] tkhd = full("tkhd", 0, 3, new Box().u32(0).u32(0).u32(1).u32(0).u32(duration).zeros(8)
                    .u16(0).u16(0).u16(0).u16(0).matrix().u32(SIZE << 16).u32(SIZE << 16).done());
            byte[] trak = box("trak", tkhd, mdia);
            byte[] mvhd = full("mvhd", 0, 0, new Box().u32(0).u32(0).u32(TIMESCALE).u32(duration)
                    .u32(0x00010000).u16(0x0100).zeros(10).matrix().zeros(24).u32(2).done());
            moov = box("moov", mvhd, trak);
            offset = ftyp.length + moov.length + 8;
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp, 0, ftyp.length);
        file.write(moov, 0, moov.length);
        byte[] mdat = box("mdat", mdatData.toByteArray());
        file.write(mdat, 0, mdat.length);
        clip = file.toByteArray();
        return clip;
    }

    /** HLS master playlist: one variant per quality (with its codec, H.264 Baseline 1.0), each a media playlist on the same host. */
    static String master(String base, String name, String[] qualities) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        long expires = System.currentTimeMillis() / 1000 + 3600;
        for (String q : qualities) {
            int h = Integer.parseInt(q.replaceAll("\\D", ""));
            // RESOLUTION is computed from the quality label ("720p" gives h = 720 and 720 * 16 / 9
            // = 1280, so 1280x720), but every variant serves the same 16x16 frames, unlike a real
            // host's variants.
            sb.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 1000).append(",RESOLUTION=")
                    .append(h * 16 / 9).append('x').append(h).append(",CODECS=\"avc1.42c00a\"\n")
                    .append(base).append("/media/").append(name).append('-').append(q)
                    .append(".m3u8?sig=").append(Integer.toHexString((name + q).hashCode()))
                    .append("&expires=").append(expires).append('\n');
        }
        return sb.toString();
    }

    /** HLS media playlist: the same frames as one MPEG-TS segment ({@link #segment()}). */
    static String playlist(String base, String name) {
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (FRAMES * FRAME_MS / 1000) + "\n"
                + "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXTINF:" + (FRAMES * FRAME_MS / 1000) + ".0,\n" + base + "/media/" + name + ".ts\n#EXT-X-ENDLIST\n";
    }

    // ---- MPEG-TS segment ---------------------------------------------------------------------

    private static final int PMT_PID = 0x1000, VIDEO_PID = 0x100;
    private static byte[] segment;

    /** MPEG-2 CRC32 (polynomial 0x04C11DB7, no reflection) of the PSI sections. */
    private static int crc32(byte[] b, int from, int to) {
        int crc = 0xffffffff;
        for (int i = from; i < to; i++) {
            crc ^= (b[i] & 0xff) << 24;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /** One 188-byte packet holding a PSI section (pointer field 0, stuffed with 0xff). */
    private static byte[] psiPacket(int pid, byte[] section) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xff);
        p[0] = 0x47;
        p[1] = (byte) (0x40 | (pid >> 8));
        p[2] = (byte) pid;
        p[3] = 0x10;
        p[4] = 0;
        System.arraycopy(section, 0, p, 5, section.length);
        int crc = crc32(p, 5, 5 + section.length);
        int at = 5 + section.length;
        p[at] = (byte) (crc >>> 24);
        p[at + 1] = (byte) (crc >>> 16);
        p[at + 2] = (byte) (crc >>> 8);
        p[at + 3] = (byte) crc;
        return p;
    }

    private static byte[] pts(long v) {
        return new byte[]{(byte) (0x21 | ((v >> 29) & 0x0e)), (byte) (v >> 22), (byte) (0x01 | ((v >> 14) & 0xfe)),
                (byte) (v >> 7), (byte) (0x01 | ((v << 1) & 0xfe))};
    }

    /** The frames of the clip as an MPEG-TS segment (PAT, PMT, one PES per frame with PTS and PCR). */
    static synchronized byte[] segment() {
        if (segment != null) {
            return segment;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] pat = {0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0, 0, 0x00, 0x01,
                (byte) (0xE0 | (PMT_PID >> 8)), (byte) PMT_PID};
        byte[] pmt = {0x02, (byte) 0xB0, 18, 0x00, 0x01, (byte) 0xC1, 0, 0, (byte) (0xE0 | (VIDEO_PID >> 8)), (byte) VIDEO_PID,
                (byte) 0xF0, 0, 0x1B, (byte) (0xE0 | (VIDEO_PID >> 8)), (byte) VIDEO_PID, (byte) 0xF0, 0};
        byte[] first = psiPacket(0, pat), second = psiPacket(PMT_PID, pmt);
        out.write(first, 0, 188);
        out.write(second, 0, 188);
        int[][] colours = {{0x50, 0x80, 0xA0}, {0x90, 0x60, 0x80}, {0xC0, 0x80, 0x60}};
        byte[] start = {0, 0, 0, 1};
        int cc = 0;
        for (int i = 0; i < FRAMES; i++) {
            long t = 90_000L * i * FRAME_MS / 1000 + 90_000L / 10;
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            for (byte[] n : new byte[][]{{0x09, (byte) 0xF0}, sps(), pps(), idrSlice(i, colours[i][0], colours[i][1], colours[i][2])}) {
                es.write(start, 0, 4);
                es.write(n, 0, n.length);
            }
            Box pes = new Box().u8(0).u8(0).u8(1).u8(0xE0).u16(0).u8(0x80).u8(0x80).u8(5).bytes(pts(t)).bytes(es.toByteArray());
            byte[] data = pes.done();
            int pos = 0;
            boolean firstPacket = true;
            while (pos < data.length) {
                byte[] p = new byte[188];
                p[0] = 0x47;
                p[1] = (byte) ((firstPacket ? 0x40 : 0) | (VIDEO_PID >> 8));
                p[2] = (byte) VIDEO_PID;
                int room = 184;
                int adaptation = firstPacket ? 8 : 0;   // length byte + flags + 6-byte PCR
                int left = data.length - pos;
                if (left < room - adaptation) {
                    adaptation = room - left;              // stuff the last packet
                }
                p[3] = (byte) ((adaptation > 0 ? 0x30 : 0x10) | (cc++ & 0x0f));
                int at = 4;
                if (adaptation > 0) {
                    p[at] = (byte) (adaptation - 1);
                    if (adaptation > 1) {
                        p[at + 1] = (byte) (firstPacket ? 0x50 : 0x00); // random access + PCR
                        int fill = at + 2;
                        if (firstPacket) {
                            long pcr = t - 9000;
                            p[fill] = (byte) (pcr >> 25);
                            p[fill + 1] = (byte) (pcr >> 17);
                            p[fill + 2] = (byte) (pcr >> 9);
                            p[fill + 3] = (byte) (pcr >> 1);
                            p[fill + 4] = (byte) (((pcr & 1) << 7) | 0x7e);
                            p[fill + 5] = 0;
                            fill += 6;
                        }
                        while (fill < at + adaptation) {
                            p[fill++] = (byte) 0xff;
                        }
                    }
                    at += adaptation;
                }
                int n = 188 - at;
                System.arraycopy(data, pos, p, at, n);
                pos += n;
                out.write(p, 0, 188);
                firstPacket = false;
            }
        }
        segment = out.toByteArray();
        return segment;
    }

    /** A poster: a flat PNG whose colour comes from the name, with a darker band. */
    static byte[] poster(String name) throws IOException {
        BufferedImage img = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 60, 90);
        g.setColor(c.darker());
        g.fillRect(0, 60, 60, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
