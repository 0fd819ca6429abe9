package app.convert;

import com.bumptech.glide.load.model.ByteArrayLoader;

/** Glide ByteArrayLoader.Converter: turns loaded bytes into the data type getType() names. */
public interface ByteConverter extends ByteArrayLoader.Converter<Object> {

    Object wrapBytes(byte[] bytes);

    Class getType();

    @Override
    default Object convert(byte[] model) {
        return wrapBytes(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    default Class<Object> getDataClass() {
        return getType();
    }
}
