package app.dispatch;

import com.inmobi.media.W9;
import com.inmobi.media.Xg;
import com.inmobi.media.Xi;
import com.inmobi.media.e_2;
import com.inmobi.media.eh;
import com.inmobi.media.ej;
import com.inmobi.media.fk;
import com.inmobi.media.n4_2;
import com.inmobi.media.nk;
import com.inmobi.media.o9_2;
import com.inmobi.media.pi;
import com.inmobi.media.r6_2;
import com.inmobi.media.s6_2;

import app.collections.ArrayHelpers;
import app.collections.EmptyItemList;
import app.descriptors.BuiltDescriptor;
import app.descriptors.Descriptor;
import app.descriptors.DescriptorBuilder;
import app.descriptors.DescriptorKind;
import app.elements.ArrayElementSerializer;
import app.elements.LiteralElementSerializer;
import app.elements.NullElementSerializer;
import app.elements.ObjectElementSerializer;
import app.elements.PrimitiveElementSerializer;
import app.errors.Failures;
import app.functions.NullaryFunction;
import app.serializers.SingletonSerializer;
import app.text.StringChecks;

/**
 * Supplies one value per mode; mode 23 builds the descriptor for kotlin.Unit.
 */
public final class DescriptorSupplier implements NullaryFunction {
    private static final int MODE_UNIT_DESCRIPTOR = 23;

    public final int mode;

    public DescriptorSupplier(int mode) {
        this.mode = mode;
    }
    /**
     * The serializer argument is not stored. This constructor only fixes the mode to the
     * kotlin.Unit descriptor.
     */
    public DescriptorSupplier(SingletonSerializer serializer) {
        this.mode = MODE_UNIT_DESCRIPTOR;
    }


    @Override
    public final Object invoke() {
        // Modes 0 to 22 return the result of a static call, and modes 24 to 27 return a fixed
        // descriptor field. Any other value, including negatives, returns the array element
        // descriptor.
        switch (mode) {
            case 0: return W9.b();
            case 1: return Xg.a();
            case 2: return Xg.f();
            case 3: return Xi.a();
            case 4: return e_2.a();
            case 5: return eh.c();
            case 6: return ej.a();
            case 7: return ej.b();
            case 8: return fk.a();
            case 9: return n4_2.a();
            case 10: return nk.c();
            case 11: return o9_2.a();
            case 12: return o9_2.c();
            case 13: return pi.f();
            case 14: return pi.y();
            case 15: return pi.A();
            case 16: return r6_2.a();
            case 17: return s6_2.a();
            case 18: return s6_2.c();
            case 19: return s6_2.e();
            case 20: return s6_2.b();
            case 21: return s6_2.d();
            case 22: return s6_2.f();
            // A new descriptor is built on every call, and nothing is cached between calls.
            case MODE_UNIT_DESCRIPTOR: {
                DescriptorKind unit = DescriptorKind.OBJECT;
                Descriptor[] typeParameters = new Descriptor[0];
                BuiltDescriptor unit1 = null;
                // On either rejected path unit1 is never assigned, so null is returned unless
                // Failures throws.
                if (StringChecks.isBlank("kotlin.Unit")) {
                    Failures.illegalArgument("Blank serial names are prohibited");
                } else if (!unit.equals(DescriptorKind.CLASS)) {
                    DescriptorBuilder desc = new DescriptorBuilder("kotlin.Unit");
                    // Annotations are set to the shared empty list before the descriptor reads the
                    // builder.
                    desc.annotations = EmptyItemList.INSTANCE;
                    // The element count is taken from the builder at this point. The type
                    // parameter list comes from a zero-length array.
                    unit1 = new BuiltDescriptor("kotlin.Unit", unit, desc.elementNames.size(),
                            ArrayHelpers.asList(typeParameters), desc);
                } else {
                    Failures.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                return unit1;
            }
            case 24: return PrimitiveElementSerializer.descriptor;
            case 25: return NullElementSerializer.descriptor;
            case 26: return LiteralElementSerializer.descriptor;
            case 27: return ObjectElementSerializer.descriptor;
            default: return ArrayElementSerializer.descriptor;
        }
    }
}
