/*
 * Mirrors a JSON document that lists the stations of each line with their first and last train
 * times. The classes have getters but no setters or constructors, so values can only be filled
 * reflectively, for example by a JSON deserializer. Every getter returns its field as is: an
 * absent value comes back null, and a list comes back as the same object, not a copy.
 */
package com.fenvolin.xiansubway.entity;

import java.util.List;

/**
 * The lines' first and last trains (state.json): per line and direction, each station's times.
 */
public class LinesInfo {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String navTitle;
        /**
         * start and end name the two directions that each station's times below refer to.
         */
        private String start;
        private String end;
        private List<ListStationDTO> listStation;

        public String getNavTitle() {
            return navTitle;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public List<ListStationDTO> getListStation() {
            return listStation;
        }

        /** A station's first (one, two) and last (three, four) trains towards start and end. */
        public static class ListStationDTO {
            private String station;
            /**
             * Times are kept as plain strings, so no time format is checked or parsed here.
             */
            private String one;
            private String two;
            private String three;
            private String four;

            public String getStation() {
                return station;
            }

            public String getOne() {
                return one;
            }

            public String getTwo() {
                return two;
            }

            public String getThree() {
                return three;
            }

            public String getFour() {
                return four;
            }
        }
    }
}
