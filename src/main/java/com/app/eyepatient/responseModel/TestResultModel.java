/*
 * Holds a tree of per-eye string results: eleven bean fields on the top-level object, each bean
 * holding one left-eye and one right-eye holder, and each holder carrying from one to five String
 * slots named result_1 upward. No method computes, validates or converts anything; values go in
 * through setters and come out through getters that return the stored references. Every class in
 * the tree implements Serializable, so a whole instance can be written with Java serialization in
 * one step. All fields start null, so a reader must check each level before descending to a result
 * string.
 */
package com.app.eyepatient.responseModel;

import java.io.Serializable;

/**
 * Only the implicit no-arg constructor exists, and equals and hashCode are inherited from Object,
 * so two models holding identical results compare unequal unless they are the same instance. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field here or in any nested class changes that value, and a stream written before the
 * change then fails to deserialize with InvalidClassException.
 */
public class TestResultModel implements Serializable {


    /**
     * Each of these eleven fields is null until its setter runs, so a chained read such as
     * getAST().getLeft_eye().getResult_2() throws NullPointerException when the bean or its
     * left-eye holder was never set.
     */
    private ASTBean AST;
    private ATBean AT;
    private CTBean CT;
    private CVTBean CVT;
    /**
     * The field and its accessors use the name DUOCH while the type is DueCh; any code that reads
     * this value by field or property name must use DUOCH.
     */
    private DueCh DUOCH;
    private LCBean LC;
    private TEBean TE;
    private VATBean VAT;
    private VDTBean VDT;
    private VFTBean VFT;
    private VTTBean VTT;

    /**
     * Getters hand back the stored bean itself, not a copy, so calling a setter on the returned
     * bean changes what this model holds; for example getVAT().getLeft_eye().setResult_1(s)
     * updates the model in place.
     */
    public ASTBean getAST() {
        return AST;
    }

    public ATBean getAT() {
        return AT;
    }

    public CTBean getCT() {
        return CT;
    }

    public CVTBean getCVT() {
        return CVT;
    }

    public DueCh getDUOCH() {
        return DUOCH;
    }

    public LCBean getLC() {
        return LC;
    }

    public TEBean getTE() {
        return TE;
    }

    public VATBean getVAT() {
        return VAT;
    }

    public VDTBean getVDT() {
        return VDT;
    }

    public VFTBean getVFT() {
        return VFT;
    }

    public VTTBean getVTT() {
        return VTT;
    }

    /**
     * Setters store the given reference as-is and replace any previous bean; passing null clears
     * the slot, and later changes made to the passed bean through another reference are visible
     * here.
     */
    public void setAST(ASTBean AST) {
        this.AST = AST;
    }

    public void setAT(ATBean AT) {
        this.AT = AT;
    }

    public void setCT(CTBean CT) {
        this.CT = CT;
    }

    public void setCVT(CVTBean CVT) {
        this.CVT = CVT;
    }

    public void setDUOCH(DueCh DUOCH) {
        this.DUOCH = DUOCH;
    }

    public void setLC(LCBean LC) {
        this.LC = LC;
    }

    public void setTE(TEBean TE) {
        this.TE = TE;
    }

    public void setVAT(VATBean VAT) {
        this.VAT = VAT;
    }

    public void setVDT(VDTBean VDT) {
        this.VDT = VDT;
    }

    public void setVFT(VFTBean VFT) {
        this.VFT = VFT;
    }

    public void setVTT(VTTBean VTT) {
        this.VTT = VTT;
    }

    /**
     * Five result slots per eye. The nested holder classes are static, so they can be created with
     * new TestResultModel.VATBean.LeftEyeBeanX() without an outer instance, and they carry no
     * hidden reference to an enclosing object into serialization. Their simple names LeftEyeBeanX
     * and RightEyeBeanX recur in TEBean and LCBean, but each declaration is a separate class, so a
     * VATBean holder cannot be passed to TEBean.setLeft_eye.
     */
    public static class VATBean implements Serializable {
        /**
         * Inside VATBean the simple name LeftEyeBeanX resolves to VATBean's own nested class, so
         * these two fields and their accessors are typed by the holders declared just below.
         */
        private LeftEyeBeanX left_eye;
        private RightEyeBeanX right_eye;

        public LeftEyeBeanX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * Five independent String slots with no ordering or completeness rule: setting only
         * result_3 leaves result_1, result_2, result_4 and result_5 null, and their getters return
         * null. Any string, empty included, is stored unchanged.
         */
        public static class LeftEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }

        /**
         * Same shape as the left holder yet an unrelated class with no shared supertype, so
         * copying results from one eye to the other means calling each getter and setter pair by
         * hand, five of them here.
         */
        public static class RightEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }
    }

    /**
     * Four result slots per eye, one fewer than VATBean. Its holders have no result_5 accessors,
     * so code written against the five-slot shape will not compile when pointed at these types.
     */
    public static class VFTBean implements Serializable {
        private LeftEyeBeanX left_eye;
        private RightEyeBeanX right_eye;

        public LeftEyeBeanX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * Holds result_1 to result_4 only; as in every holder here, unset slots read back as null.
         */
        public static class LeftEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }
        }

        /**
         * Right-eye counterpart with the same four slots. It is a distinct class from the VATBean
         * holder of the same simple name, so neither is assignable to the other.
         */
        public static class RightEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }
        }
    }

    /**
     * Five result slots per eye, held in holder types suffixed XX. The holder shape matches
     * VATBean's exactly, but the types are unrelated, so a holder built for one bean cannot be
     * reused in the other.
     */
    public static class CTBean implements Serializable {
        private LeftEyeBeanXX left_eye;
        private RightEyeBeanXX right_eye;

        public LeftEyeBeanXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * Five slots, result_1 to result_5, each independent and null until set.
         */
        public static class LeftEyeBeanXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }

        public static class RightEyeBeanXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }
    }

    /**
     * Four result slots per eye in XXX-suffixed holders, the same count as VFTBean and CVTBean.
     */
    public static class VDTBean implements Serializable {
        private LeftEyeBeanXXX left_eye;
        private RightEyeBeanXXX right_eye;

        public LeftEyeBeanXXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXXX right_eye) {
            this.right_eye = right_eye;
        }

        public static class LeftEyeBeanXXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }
        }

        public static class RightEyeBeanXXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }
        }
    }

    /**
     * Four result slots per eye in XXXX-suffixed holders. Filling it for both eyes takes the two
     * holder setters plus eight result setters, four on each holder.
     */
    public static class CVTBean implements Serializable {
        private LeftEyeBeanXXXX left_eye;
        private RightEyeBeanXXXX right_eye;

        public LeftEyeBeanXXXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXXXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXXXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXXXX right_eye) {
            this.right_eye = right_eye;
        }

        public static class LeftEyeBeanXXXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }
        }

        public static class RightEyeBeanXXXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }
        }
    }

    /**
     * Five result slots per eye in XXXXX-suffixed holders, matching the holder shape of VATBean,
     * CTBean, TEBean and LCBean.
     */
    public static class VTTBean implements Serializable {
        private LeftEyeBeanXXXXX left_eye;
        private RightEyeBeanXXXXX right_eye;

        public LeftEyeBeanXXXXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXXXXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXXXXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXXXXX right_eye) {
            this.right_eye = right_eye;
        }

        public static class LeftEyeBeanXXXXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }

        /**
         * Right-eye holder whose five slots mirror the left holder field for field; result_n on
         * one eye pairs with result_n on the other by name only, since nothing links the two
         * objects.
         */
        public static class RightEyeBeanXXXXX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }
    }

    /**
     * Two result slots per eye, result_1 and result_2, in XXXXXX-suffixed holders.
     */
    public static class ATBean implements Serializable {
        private LeftEyeBeanXXXXXX left_eye;
        private RightEyeBeanXXXXXX right_eye;

        public LeftEyeBeanXXXXXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXXXXXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXXXXXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXXXXXX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * The two slots are read and written independently; setting result_2 does not require
         * result_1 to be set first.
         */
        public static class LeftEyeBeanXXXXXX implements Serializable {
            private String result_1;
            private String result_2;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }
        }

        public static class RightEyeBeanXXXXXX implements Serializable {
            private String result_1;
            private String result_2;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }
        }
    }

    /**
     * Two result slots per eye. Its holder classes are named LeftEyeBeanXXXXXXX and
     * RightEyeBeanXXXXXXX, the same simple names DueCh uses for its own one-slot holders, so an
     * import or qualified name decides which shape is meant. For example,
     * ASTBean.LeftEyeBeanXXXXXXX has getResult_2 while DueCh.LeftEyeBeanXXXXXXX does not.
     */
    public static class ASTBean implements Serializable {
        private LeftEyeBeanXXXXXXX left_eye;
        private RightEyeBeanXXXXXXX right_eye;

        public LeftEyeBeanXXXXXXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXXXXXXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXXXXXXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXXXXXXX right_eye) {
            this.right_eye = right_eye;
        }

        public static class LeftEyeBeanXXXXXXX implements Serializable {
            private String result_1;
            private String result_2;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }
        }

        public static class RightEyeBeanXXXXXXX implements Serializable {
            private String result_1;
            private String result_2;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }
        }
    }

    /**
     * The only bean with a single result slot per eye, and the only one whose name does not end in
     * Bean; the outer model keeps it in the DUOCH field.
     */
    public static class DueCh implements Serializable {
        /**
         * The simple name here resolves to DueCh's own nested class declared below, not to
         * ASTBean's class of the same name, because a member type of the enclosing class is the
         * one in scope.
         */
        private LeftEyeBeanXXXXXXX left_eye;
        private RightEyeBeanXXXXXXX right_eye;

        public LeftEyeBeanXXXXXXX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanXXXXXXX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanXXXXXXX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanXXXXXXX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * Holds result_1 only, so a full read of this bean is getLeft_eye().getResult_1() plus
         * getRight_eye().getResult_1().
         */
        public static class LeftEyeBeanXXXXXXX implements Serializable {
            private String result_1;

            public String getResult_1() {
                return result_1;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }
        }

        public static class RightEyeBeanXXXXXXX implements Serializable {
            private String result_1;

            public String getResult_1() {
                return result_1;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }
        }
    }

    /**
     * Five result slots per eye. This is the third class in the model to declare nested holders
     * named LeftEyeBeanX and RightEyeBeanX, and inside TEBean each name resolves to TEBean's own
     * declaration.
     */
    public static class TEBean implements Serializable {
        private LeftEyeBeanX left_eye;
        private RightEyeBeanX right_eye;

        public LeftEyeBeanX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * Same five-slot shape as VATBean.LeftEyeBeanX. An object of that type is not accepted by
         * TEBean.setLeft_eye, because the parameter type is this nested class.
         */
        public static class LeftEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }

        public static class RightEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }
    }

    /**
     * Five result slots per eye, structurally identical to VATBean and TEBean. The three are
     * unrelated types with no common interface, so code that treats them alike needs a separate
     * branch or overload for each.
     */
    public static class LCBean implements Serializable {

        /**
         * Typed by LCBean's own nested LeftEyeBeanX and RightEyeBeanX declared below, not by the
         * like-named classes in VATBean or TEBean.
         */
        private LeftEyeBeanX left_eye;
        private RightEyeBeanX right_eye;

        public LeftEyeBeanX getLeft_eye() {
            return left_eye;
        }

        public RightEyeBeanX getRight_eye() {
            return right_eye;
        }

        public void setLeft_eye(LeftEyeBeanX left_eye) {
            this.left_eye = left_eye;
        }

        public void setRight_eye(RightEyeBeanX right_eye) {
            this.right_eye = right_eye;
        }

        /**
         * Five String slots. For example, after only setResult_2 and setResult_5 are called,
         * getResult_1, getResult_3 and getResult_4 still return null.
         */
        public static class LeftEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }

        /**
         * Right-eye holder with the same five slots, closing the last left/right pair. Each of the
         * eleven beans declares exactly one left and one right holder field.
         */
        public static class RightEyeBeanX implements Serializable {
            private String result_1;
            private String result_2;
            private String result_3;
            private String result_4;
            private String result_5;

            public String getResult_1() {
                return result_1;
            }

            public String getResult_2() {
                return result_2;
            }

            public String getResult_3() {
                return result_3;
            }

            public String getResult_4() {
                return result_4;
            }

            public String getResult_5() {
                return result_5;
            }

            public void setResult_1(String result_1) {
                this.result_1 = result_1;
            }

            public void setResult_2(String result_2) {
                this.result_2 = result_2;
            }

            public void setResult_3(String result_3) {
                this.result_3 = result_3;
            }

            public void setResult_4(String result_4) {
                this.result_4 = result_4;
            }

            public void setResult_5(String result_5) {
                this.result_5 = result_5;
            }
        }
    }
}
